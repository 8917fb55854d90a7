package com.calrolix.app.util;

/**
 * CRC-16/MODBUS of the frames exchanged with the breaker controller.
 */
public class CRC16 {

    /**
     * Returns the CRC of len bytes of data from offset (poly 0xA001 reflected, init 0xFFFF).
     * The low byte goes on the wire first.
     */
    public static int calcCrc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            // Masking keeps a byte such as 0x80 at 128 instead of a negative int.
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                // The low bit decides the XOR: for example, 0x0001 becomes 0xA001.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
