/*
 * Checks Sha256TokenHash, which stores a token's SHA-256 digest as lowercase hex, matches
 * candidates with admits and parses stored text, and SensitiveOnce, which masks its value in
 * toString, hands it out once and refuses Java serialization.
 */
package com.dravanix.domain.commons.model;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class TokenValuesTest {

    /**
     * Expected lowercase 64-digit hex digest of the token abc, as the first test asserts.
     */
    private static final String ABC_SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Test
    void tokenHashAdmitsOnlyItsToken() {
        var hash = Sha256TokenHash.ofToken("abc");
        assertThat(hash.hex()).isEqualTo(ABC_SHA256);
        assertThat(hash.admits("abc")).isTrue();
        // A token differing in one character is not admitted.
        assertThat(hash.admits("abd")).isFalse();
    }

    @Test
    void storedHashMustBeLowercaseHexOfSha256Length() {
        assertThat(Sha256TokenHash.fromStored(ABC_SHA256)).contains(Sha256TokenHash.ofToken("abc"));
        assertThat(Sha256TokenHash.fromStored(ABC_SHA256.toUpperCase())).isEmpty();
        assertThat(Sha256TokenHash.fromStored(null)).isEmpty();
        assertThatThrownBy(() -> new Sha256TokenHash(ABC_SHA256.toUpperCase())).isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void sensitiveValueIsHandedOutOnce() {
        var secret = SensitiveOnce.from("s3cret");
        // The value is masked in toString and only the masked form appears at its end.
        assertThat(secret.toString()).doesNotContain("s3cret").endsWith("{value=*****}");
        assertThat(secret.value()).isEqualTo("s3cret");
        // A second read throws with this exact message.
        assertThatThrownBy(secret::value).hasMessage("Sensitive Value has already been consumed");
    }

    @Test
    void sensitiveValueRefusesSerialization() {
        // Writing the object fails with UnsupportedOperationException before anything is
        // serialized.
        assertThatThrownBy(() -> new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(SensitiveOnce.from("s3cret")))
                .isInstanceOf(UnsupportedOperationException.class);
    }
}
