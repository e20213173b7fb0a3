/*
 * Wraps a SHA-256 digest as exactly 64 lowercase hex characters, and checks presented secrets
 * against it by hashing them the same way. Every path into the record ends in the canonical
 * constructor's shape check, so any instance already holds a well-formed digest. Each hashing call
 * takes its own digest instance from a private helper.
 */
package com.dravanix.domain.commons.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * The SHA-256 token-hash value type. A {@link Sha256TokenHash} is, by construction, a validated lowercase 64-hex SHA-256
 * digest — a <b>secret-free fingerprint</b> of a credential, never the plaintext secret.
 *
 * <p>The three construction paths never disagree, because they all read the single {@link #SHA256_HEX} shape:
 * <ul>
 *   <li>{@link #ofToken(String)} — hash a fresh <b>plaintext</b> secret (SHA-256 → lowercase hex) to derive its credential hash.</li>
 *   <li>{@link #fromStored(String)} — parse an already-stored hash, <b>optionally</b> ({@link Optional#empty()} when absent/malformed).</li>
 *   <li>the canonical constructor — re-anchor an already-validated digest.</li>
 * </ul>
 *
 * <p>The all-zero hash may be constructed; this type only guarantees <em>shape</em>.
 */
public record Sha256TokenHash(String hex) {

    /** The one 64-lowercase-hex SHA-256 shape all three construction paths read. */
    private static final Pattern SHA256_HEX = Pattern.compile("[0-9a-f]{64}");

    /**
     * Canonical constructor: anchors the invariant that every value is a 64-lowercase-hex SHA-256 digest; the other two
     * construction paths route through it so they cannot disagree.
     */
    public Sha256TokenHash {
        // The null check must come first because the matcher cannot take null; matches() tests the
        // whole string, so an uppercase digest or one with extra characters is rejected.
        if (hex == null || !SHA256_HEX.matcher(hex).matches()) {
            throw new IllegalArgumentException("not a lowercase SHA-256 hex digest");
        }
    }

    /** Hashes a fresh <b>plaintext</b> secret to its derived {@link Sha256TokenHash} (SHA-256 → lowercase hex). */
    public static Sha256TokenHash ofToken(final String plaintextToken) {
        // A SHA-256 digest is 32 bytes and HexFormat.of() writes lowercase hex, two characters per
        // byte, so the result is always 64 lowercase characters and always passes the constructor.
        // A null token fails with a NullPointerException when it is encoded.
        return new Sha256TokenHash(HexFormat.of().formatHex(sha256().digest(bytes(plaintextToken))));
    }

    /**
     * Parses a stored hash's raw form into a {@link Sha256TokenHash}, <b>optionally</b>: the raw value is shape-checked
     * via {@link #SHA256_HEX} and, when it conforms, routed through the canonical constructor; a null, blank, or non-conforming
     * value yields {@link Optional#empty()} rather than throwing.
     */
    public static Optional<Sha256TokenHash> fromStored(final String rawHash) {
        // The regex rejects blank or uppercase input before the constructor runs, so this path
        // returns empty instead of throwing. A null input short-circuits before the matcher is
        // called.
        return rawHash != null && SHA256_HEX.matcher(rawHash).matches()
                ? Optional.of(new Sha256TokenHash(rawHash))
                : Optional.empty();
    }

    /**
     * Constant-time presentation check: whether this stored hash admits {@code presentedToken} — i.e. whether the token hashes to
     * this value. The presented token is hashed via {@link #ofToken(String)}, then the two digests are compared with the
     * timing-safe {@link MessageDigest#isEqual}. Both sides are shape-canonical 64-hex SHA-256 digests, so equality is exact.
     */
    public boolean admits(final String presentedToken) {
        // Both sides are 64 ASCII hex characters, so both encode to 64 bytes and the whole arrays
        // are compared.
        return MessageDigest.isEqual(bytes(ofToken(presentedToken).hex), bytes(this.hex));
    }

    /**
     * UTF-8 makes the bytes of a token independent of the platform charset, so the same text
     * always hashes to the same digest.
     */
    private static byte[] bytes(final String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A new instance on each call means no digest state is shared between threads or between
     * calls.
     */
    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (final NoSuchAlgorithmException e) {
            // SHA-256 is a mandatory JDK algorithm; this path is unreachable.
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }
}
