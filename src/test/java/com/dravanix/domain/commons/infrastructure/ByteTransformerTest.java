/*
 * Checks ByteTransformer's conversions between byte[], List<Byte> and Byte[], keeping order and
 * sign, and that null input of each kind yields empty output instead of failing.
 */
package com.dravanix.domain.commons.infrastructure;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

class ByteTransformerTest {

    @Test
    void convertsBetweenBoxedAndPrimitiveBytes() {
        // A negative value and the largest byte show the sign survives boxing both ways.
        byte[] bytes = {1, -2, 127};
        assertThat(ByteTransformer.toByteList(bytes)).containsExactly((byte) 1, (byte) -2, (byte) 127);
        assertThat(ByteTransformer.toPrimitiveByteArray(ByteTransformer.toByteList(bytes))).isEqualTo(bytes);
        assertThat(ByteTransformer.toPrimitiveByteArray(new Byte[] {1, -2, 127})).isEqualTo(bytes);
    }

    @Test
    void missingInputGivesEmptyOutput() {
        assertThat(ByteTransformer.toByteList(null)).isEmpty();
        // The casts choose between the two toPrimitiveByteArray overloads, which a bare null would
        // make ambiguous.
        assertThat(ByteTransformer.toPrimitiveByteArray((List<Byte>) null)).isEmpty();
        assertThat(ByteTransformer.toPrimitiveByteArray((Byte[]) null)).isEmpty();
    }
}
