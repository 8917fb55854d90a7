/*
 * Checks calcCrc16 against the standard CRC-16/MODBUS check value for "123456789".
 */
package com.calrolix.app.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CRC16Test {

    @Test
    public void modbusVectorsOverAnOffsetRange() {
        assertEquals(0x4B37, CRC16.calcCrc16("123456789".getBytes(StandardCharsets.US_ASCII), 0, 9));
        byte[] frame = {0x7F, 0x00, 0x03, 0x02, 0x00, 0x00, 0x02, 0x7F};
        // Offset 1, length 6 covers only the bytes between the two 0x7F, which must not count.
        assertEquals(0x62C4, CRC16.calcCrc16(frame, 1, 6));
    }
}
