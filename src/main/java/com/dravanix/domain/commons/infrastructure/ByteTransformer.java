/*
 * Converts between boxed Byte lists or arrays and primitive byte arrays, copying one element at a
 * time. All three methods treat null and empty input the same way and return an empty array or
 * list instead of throwing.
 */
package com.dravanix.domain.commons.infrastructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * Transformer for byte lists, which should have identical info as a byte[] array.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ByteTransformer {

    public static byte[] toPrimitiveByteArray(List<Byte> byteList) {
        if(byteList == null || byteList.isEmpty()) {
            return new byte[0];
        }

        byte[] result = new byte[byteList.size()];

        for (int i = 0; i < byteList.size(); i++) {
            // Each element is auto-unboxed, so a null entry in the list throws
            // NullPointerException.
            result[i] = byteList.get(i);
        }

        return result;
    }

    public static byte[] toPrimitiveByteArray(Byte[] bigByteArray) {
        if(bigByteArray == null || bigByteArray.length == 0) {
            return new byte[0];
        }

        byte[] result = new byte[bigByteArray.length];

        for (int i = 0; i < bigByteArray.length; i++) {
            // Same unboxing as the list variant: a null element throws NullPointerException.
            result[i] = bigByteArray[i];
        }

        return result;
    }

    public static List<Byte> toByteList(byte[] bytes) {
        if(bytes == null || bytes.length == 0) {
            // The empty list returned here cannot be modified, unlike the ArrayList returned for
            // non-empty input, so callers must not add to it.
            return Collections.emptyList();
        }

        List<Byte> result = new ArrayList<>(bytes.length);

        for (byte aByte : bytes) {
            result.add(aByte);
        }

        return result;
    }

}
