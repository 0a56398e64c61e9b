/*
 * Builds the standard 44-byte header of a RIFF WAVE file for 8000 Hz, mono, 16-bit linear PCM
 * audio, to be placed before dataLength bytes of samples. The fields are written in the order the
 * format requires, and every multi-byte integer is encoded little-endian by encodeLittleEndian.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAVファイルヘッダーを生成するクラス。
 */
public enum WavWriter {
    /** instance(singleton) */
    INSTANCE;

    /**
     * WAVファイルヘッダーを生成します。
     * @param dataLength データ容量
     * @return WAVファイルヘッダーのバイト配列
     */
    public static byte[] createWavHeader(final int dataLength) {
        int sampleRate = 8000;
        int chunkSizeWaveHeader = 16;

        int headerLength = 44;
        // The RIFF chunk size counts everything after its own 8 bytes: for one second of audio,
        // dataLength 16000 gives 44 + 16000 - 8 = 16036.
        int chunkSize = headerLength + dataLength - 8;
        // Byte rate is sample rate times bytes per frame: 8000 × 2 = 16000, which must agree with
        // the block alignment of 2 written below.
        int bytesPerSecond = 16000;

        byte[] riffId = new byte[] {'R', 'I', 'F', 'F'};
        byte[] chunkSizeBytes = encodeLittleEndian(chunkSize);
        byte[] waveId = new byte[] {'W', 'A', 'V', 'E'};
        byte[] fmtId = new byte[] {'f', 'm', 't', ' '};
        byte[] chunkSizeBytesWaveHeader = encodeLittleEndian(chunkSizeWaveHeader);
        // linear PCM (1), mono (1)
        byte[] formatTypeAndChannels = new byte[] {1, 0, 1, 0};
        byte[] sampleRateBytes = encodeLittleEndian(sampleRate);
        byte[] bytesPerSecondBytes = encodeLittleEndian(bytesPerSecond);
        // 2 bytes per sample frame, 16 bits per sample
        byte[] blockAlignmentAndBitsPerSample = new byte[] {2, 0, 16, 0};
        byte[] dataId = new byte[] {'d', 'a', 't', 'a'};
        byte[] dataLengthBytes = encodeLittleEndian(dataLength);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(riffId);
            baos.write(chunkSizeBytes);
            baos.write(waveId);
            baos.write(fmtId);
            baos.write(chunkSizeBytesWaveHeader);
            baos.write(formatTypeAndChannels);
            baos.write(sampleRateBytes);
            baos.write(bytesPerSecondBytes);
            baos.write(blockAlignmentAndBitsPerSample);
            baos.write(dataId);
            baos.write(dataLengthBytes);
        } catch (IOException e) {
            return baos.toByteArray();
        }

        return baos.toByteArray();
    }

    /**
     * ヘッダー用のバイト配列を返します。
     */
    private static byte[] encodeLittleEndian(final int value) {
        // Takes the low byte first: 16000, hex 3E80, becomes 80 3E 00 00.
        byte[] littleEndianBytes = new byte[] {
                (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
        return littleEndianBytes;
    }

}
