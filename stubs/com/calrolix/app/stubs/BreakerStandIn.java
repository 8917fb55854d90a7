package com.calrolix.app.stubs;

import com.calrolix.app.util.CRC16;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the breaker controller, a device that can't be had here. It serves the app's
 * protocol on a pair of streams over a register map (one 16-bit word per address) loaded from a
 * registers file: 0x03 reads answer what is stored; 0x41, 0x06 and 0x42 writes store and are
 * answered with the request's first six bytes and their CRC. Requests with a wrong CRC are
 * dropped unanswered.
 */
public class BreakerStandIn {

    public static final String REGISTERS_FILE = "stubs/breaker-registers.txt";

    private final int[] registers = new int[0x10000];

    /** Loads lines of "address value" (decimal or 0x hex; "u32" before a value fills two words). */
    public BreakerStandIn(String registersFile) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(registersFile), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                if (words.length < 2) {
                    continue;
                }
                int address = Integer.decode(words[0]);
                if (words[1].equals("u32")) {
                    set32(address, Long.decode(words[2]));
                } else {
                    set(address, Integer.decode(words[1]));
                }
            }
        }
    }

    public synchronized int get(int address) {
        return registers[address];
    }

    public synchronized void set(int address, int value) {
        registers[address] = value & 0xFFFF;
    }

    /** A 32-bit value is two words, the high word at the lower address. */
    public synchronized long get32(int address) {
        return ((long) registers[address] << 16) | registers[address + 1];
    }

    public synchronized void set32(int address, long value) {
        set(address, (int) (value >>> 16));
        set(address + 1, (int) value);
    }

    /** Serves the requests read from one stream on the other, on a daemon thread. */
    public void serve(final InputStream requests, final OutputStream replies) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        byte[] reply = answer(requests);
                        if (reply != null) {
                            replies.write(reply);
                            replies.flush();
                        }
                    }
                } catch (IOException e) {
                    // the app closed the link
                }
            }
        }, "breaker-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads one request frame and returns its reply, or null for a frame that fails its CRC. */
    byte[] answer(InputStream in) throws IOException {
        byte[] head = read(in, new byte[8], 0, 8);
        int function = head[1] & 0xFF;
        int address = word(head, 2);
        if (function == 0x03) {
            if (!crcOk(head, 8)) {
                return null;
            }
            int count = word(head, 4);
            byte[] reply = new byte[5 + 2 * count];
            reply[1] = 0x03;
            reply[2] = (byte) (2 * count);
            synchronized (this) {
                for (int i = 0; i < count; i++) {
                    reply[3 + 2 * i] = (byte) (registers[(address + i) & 0xFFFF] >> 8);
                    reply[4 + 2 * i] = (byte) registers[(address + i) & 0xFFFF];
                }
            }
            return withCrc(reply);
        }
        byte[] frame;
        int count;
        if ((function == 0x06 || function == 0x42) && crcOk(head, 8)) {
            frame = head;
            count = 1;
            set(address, word(head, 4));
        } else {
            // 0x41, or 0x06/0x42 in the multiple-register layout: AH AL NH NL bytes data crc
            int bytes = head[6] & 0xFF;
            frame = new byte[9 + bytes];
            System.arraycopy(head, 0, frame, 0, 8);
            read(in, frame, 8, frame.length - 8);
            if (!crcOk(frame, frame.length)) {
                return null;
            }
            count = bytes / 2;
            for (int i = 0; i < count; i++) {
                set(address + i, word(frame, 7 + 2 * i));
            }
        }
        byte[] reply = new byte[8];
        System.arraycopy(frame, 0, reply, 0, 6);
        return withCrc(reply);
    }

    private static byte[] read(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        for (int done = 0; done < length; ) {
            while (in.available() == 0) {
                try { Thread.sleep(1); } catch (InterruptedException e) { throw new IOException(e); }
            }
            int n = in.read(buffer, offset + done, length - done);
            if (n < 0) {
                throw new IOException("closed");
            }
            done += n;
        }
        return buffer;
    }

    private static int word(byte[] data, int index) {
        return ((data[index] & 0xFF) << 8) | (data[index + 1] & 0xFF);
    }

    private static boolean crcOk(byte[] frame, int length) {
        int crc = CRC16.calcCrc16(frame, 0, length - 2);
        return (frame[length - 2] & 0xFF) == (crc & 0xFF) && (frame[length - 1] & 0xFF) == crc >> 8;
    }

    private static byte[] withCrc(byte[] frame) {
        int crc = CRC16.calcCrc16(frame, 0, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }
}
