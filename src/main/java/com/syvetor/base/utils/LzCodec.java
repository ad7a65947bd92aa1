/*
 * Compresses and decompresses bytes with an LZ77-style scheme behind a 9-byte header that holds
 * flags, the compressed size and the decompressed size, all little-endian. The compressed body
 * interleaves 32-bit flag words with tokens. Each flag word carries 31 token flags, lowest bit
 * first: 1 for a back-reference and 0 for a literal byte. Bit 31 marks the word's end. Window type
 * 1 encodes a match as a 12-bit hash-bucket number, which the decoder resolves from a table it
 * rebuilds from its own output. Window type 3 encodes explicit distances found through 16-deep
 * hash chains. Input that compresses poorly falls back to a stored block.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class LzCodec {

    public static final int FLAG_UNCOMPRESSED = 0x00;
    public static final int FLAG_COMPRESSED = 0x01;

    public static final int COMPRESSION_NONE = 0;

    public static final int LEVEL_MODE = 5;

    public static final int EMPTY_FLAG = 0;

    // how much space to steal from the input buffer to ensure we don't write off the end
    private static final int TAIL_RESERVE = 6;

    private static final int WINDOW_SIZE = 4096;

    // header flag bit marking a long header
    private static final int BIT_LONG_HEADER = 2;

    // bytes per flag word
    private static final int WORD_SIZE = 4;

    // length of a hash word
    private static final int HASH_WORD_SIZE = 4;

    // size of header
    private static final int LONG_HEADER_SIZE = 9;
    private static final int SHORT_HEADER_SIZE = 1;

    // maximum entries per hash chain
    private static final int MAX_CHAIN = 16;

    /**
     * Bit 1 of the first byte selects the layout. When it is set, the header is the 9-byte form
     * written by writeHeader. When it is clear, the header is 3 bytes and its size fields are
     * single bytes.
     */
    static int getHeaderSize(byte[] input) {
        int headerSize;
        if ((input[0] & BIT_LONG_HEADER) == BIT_LONG_HEADER) {
            headerSize = LONG_HEADER_SIZE;
        } else {
            headerSize = SHORT_HEADER_SIZE + 2;
        }
        return headerSize;
    }

    /**
     * Reads bytes 5–8 of a long header or byte 2 of a short one. The result is the length that
     * decompress allocates and fills.
     */
    public static long readDecompressedSize(byte[] input) {
        int headerSize = getHeaderSize(input);
        long decompressedSize;
        if (headerSize == LONG_HEADER_SIZE) {
            decompressedSize = readLittleEndian(input, 5, 4);
        } else {
            decompressedSize = readLittleEndian(input, 2, 1);
        }
        return decompressedSize;
    }

    /**
     * Reads bytes 1–4 of a long header or byte 1 of a short one. For blocks from compress this is
     * the total length including the header; for example, a stored 100-byte input reports 109.
     */
    public static long readCompressedSize(byte[] input) {
        int headerSize = getHeaderSize(input);
        long compressedSize;
        if (headerSize == LONG_HEADER_SIZE) {
            compressedSize = readLittleEndian(input, 1, 4);
        } else {
            compressedSize = readLittleEndian(input, 1, 1);
        }
        return compressedSize;
    }

    /**
     * Byte 0 packs four fields: bit 0 is the compressed flag (set when isLast), bit 1 marks a long
     * header, bits 2–3 hold windowType, and bit 6 is always set. For example, windowType 3 with
     * isLast gives 0x01 | 0x02 | 0x0C | 0x40 = 0x4F. decompress reads bits 2–3 back as its lookup
     * method and uses bit 0 to choose between decoding and a raw copy.
     */
    private static void writeHeader(byte[] output, int windowType, boolean isLast,
                                    int decompressedSize, int compressedSize) {

        output[0] = (byte) ((isLast ? FLAG_COMPRESSED : FLAG_UNCOMPRESSED) | BIT_LONG_HEADER);
        output[0] |= windowType << 2;
        output[0] |= 0x40;
        output[0] |= COMPRESSION_NONE;


        writeLittleEndian(output, 1, compressedSize, 4);
        writeLittleEndian(output, 5, decompressedSize, 4);
    }

    /**
     * Compresses data; window type 1 uses a single-entry hash table, window type 3 uses hash chains.
     * Falls back to a stored block when the data does not compress well.
     */
    public static byte[] compress(byte[] data, int windowType) {
        // Scratch buffer with 400 bytes of slack beyond the input for the header and flag words.
        // The result is trimmed to compIndex at the end.
        final byte[] outputBuffer = new byte[data.length + 400];

        final int dictDepth = (windowType == 1) ? 1 : MAX_CHAIN;

        // These hash tables are indexed by a 12-bit hash of the next three bytes. hashWord keeps
        // the last 24-bit window seen in a bucket (used by type 1 only), and hashCount is a
        // per-bucket counter. hashPos holds input positions: one per bucket for type 1, or a
        // 16-slot ring for type 3.
        final int[] hashWord = new int[1 << 12];
        final byte[] hashCount = new byte[1 << 12];
        final int[][] hashPos = new int[1 << 12][dictDepth];

        // Matching stops once currentIndex passes data.length − 11, so the matcher's reads ahead
        // of currentIndex have room. decompress derives the same limit from the decompressed size.
        final int maxIndex = data.length - TAIL_RESERVE - WORD_SIZE - 1;

        if (windowType != 1 && windowType != 3) {
            // Only window types 1 and 3 are accepted; any other value throws before anything is
            // written.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Output starts after the 9-byte header plus the first 4-byte flag word. That word's slot
        // is remembered in currentWordIndex and filled in once the word is complete.
        int compIndex = (LONG_HEADER_SIZE + 4);
        // currentWord holds a marker bit that starts at bit 31 and moves down one place per token,
        // while each token's flag enters at bit 31. After 31 tokens the marker reaches bit 0,
        // which signals that the word is full.
        long currentWord = (1L << 31);
        int currentWordIndex = LONG_HEADER_SIZE;
        int windowIndex = 0;
        int currentIndex = 0;
        // literals written since the last match (window type 1)
        int literalCount = 0;


        // Empty input yields an empty array with no header.
        if (data.length == 0) {
            return new byte[0];
        }


        // Preloads the three-byte window at position 0. Inputs shorter than 11 bytes skip matching
        // entirely and are emitted as literals by the tail loop.
        if (maxIndex >= 0) {
            windowIndex = (int) readLittleEndian(data, currentIndex, 3);
        }

        while (currentIndex <= maxIndex) {
            // A marker at bit 0 means 31 flags are pending. The word is written shifted down one
            // place with bit 31 set as the end marker, and a fresh word slot is reserved.
            // decompress sees this marker when its own copy of the word shrinks to 1.
            if ((currentWord & 0x0001) == 0x0001) {
                // Bail-out check at each flag-word boundary. Once past three quarters of the
                // input, compression is abandoned if the output already exceeds about 31/32 of the
                // input consumed. For example, with 1000 input bytes and currentIndex 800, more
                // than 775 output bytes triggers the stored block.
                if (currentIndex > ((data.length >> 2) * 3) && (compIndex > (currentIndex - (currentIndex >> 5)))) {
                    byte[] newOutputBuffer =
                            new byte[data.length + LONG_HEADER_SIZE];

                    // The stored block leaves bit 0 clear (isLast is false), so decompress copies
                    // the bytes after the header unchanged. Its compressed size counts the header
                    // too.
                    writeHeader(newOutputBuffer, windowType, false, data.length, data.length + LONG_HEADER_SIZE);
                    System.arraycopy(data, 0, newOutputBuffer, LONG_HEADER_SIZE, data.length);
                    return newOutputBuffer;
                }
                writeLittleEndian(outputBuffer, currentWordIndex, (currentWord >>> 1) | (1L << 31), 4);
                currentWord = (1L << 31);
                currentWordIndex = compIndex;
                compIndex += 4;
            }


            if (windowType == 1) {

                // For window type 1, the hash folds the window's top bits into its low 12 bits.
                // Only one position is kept per bucket, and hashWord confirms that all three bytes
                // match rather than just the hash.
                int hashIndex = (windowIndex ^ (windowIndex >>> 12)) & 0xFFF;

                int rawOffset = hashPos[hashIndex][0];
                boolean hashWordFail = (hashWord[hashIndex] != windowIndex);

                // The bucket is overwritten with the current position only after rawOffset has
                // been read. A token therefore always refers to an earlier position.
                hashWord[hashIndex] = windowIndex;
                hashPos[hashIndex][0] = currentIndex;


                // A match needs a verified window, a bucket that has already seen a literal, and a
                // distance over 2. Distance 1 is allowed only inside a run where the three bytes
                // before and the two bytes after all equal the current byte, so a source a few
                // bytes back holds the same bytes.
                if (!hashWordFail && hashCount[hashIndex] != 0 &&
                        ((currentIndex - rawOffset > 2) ||
                                (currentIndex == rawOffset + 1 && literalCount >= 3 && currentIndex > 3 &&
                                        data[currentIndex] == data[currentIndex - 3] &&
                                        data[currentIndex] == data[currentIndex - 2] &&
                                        data[currentIndex] == data[currentIndex - 1] &&
                                        data[currentIndex] == data[currentIndex + 1] &&
                                        data[currentIndex] == data[currentIndex + 2]))) {
                    // Sets flag bit 1 for a match. The token that follows names the bucket in bits
                    // 4–15, not a distance.
                    currentWord = (currentWord >>> 1) | (1L << 31);

                    int matchEnd = currentIndex + 3;
                    // Write length
                    if ((data[rawOffset + 0 + 3] != data[matchEnd])) {
                        int stepBytes = ((hashIndex << 4) | 1);
                        outputBuffer[compIndex++] = (byte) ((0xFF & (stepBytes >>> 0)));
                        outputBuffer[compIndex++] = (byte) ((0xFF & (stepBytes >>> 8)));
                    } else {
                        // Longer matches are extended byte by byte, up to 255 bytes and never past
                        // data.length − 4.
                        int cutoff = data.length - WORD_SIZE - currentIndex;
                        if (cutoff > 255) {
                            cutoff = 255;
                        }
                        matchEnd = currentIndex + WORD_SIZE;
                        if (data[rawOffset + matchEnd - currentIndex] == data[matchEnd]) {
                            matchEnd += 1;
                            if (data[rawOffset + matchEnd - currentIndex] == data[matchEnd]) {
                                matchEnd += 1;
                                while ((data[rawOffset + (matchEnd - currentIndex)] == data[matchEnd]) &&
                                        (matchEnd - currentIndex) < cutoff) {
                                    matchEnd += 1;
                                }
                            }
                        }
                        int matchLen = matchEnd - currentIndex;
                        {
                            int stepBytes = (hashIndex << 4);
                            // Lengths 4–17 fit in the nibble as length − 2 (2–15), using two
                            // bytes; for example, length 10 gives nibble 8. Longer matches use
                            // nibble 0 and put the length in a third byte, which decompress reads
                            // when the nibble is 0.
                            if (matchLen < 18) {
                                matchLen = matchLen - 2;
                                stepBytes = ((stepBytes | matchLen));
                                outputBuffer[compIndex++] = (byte) ((0xFF & (stepBytes >>> 0)));
                                outputBuffer[compIndex++] = (byte) ((0xFF & (stepBytes >>> 8)));

                            } else {
                                stepBytes = ((stepBytes | (matchLen << 16)));
                                writeLittleEndian(outputBuffer, compIndex, stepBytes, 3);
                                compIndex += 3;
                            }

                        }
                    }

                    // After a match the window restarts at matchEnd. Positions inside the match
                    // are not hashed, and the decoder skips them the same way by moving chainIndex
                    // past the copy.
                    windowIndex = (int) (readLittleEndian(data, matchEnd, WORD_SIZE - 1));
                    currentIndex = matchEnd;
                    literalCount = 0;
                } else {
                    literalCount += 1;
                    // Marks the bucket as having seen a literal; the current position was already
                    // stored above.
                    hashCount[hashIndex] = 1;
                    outputBuffer[compIndex] = data[currentIndex + 0];
                    currentIndex += 1;
                    compIndex += 1;
                    // Rolls the window one byte: drops the oldest byte and adds the byte two ahead
                    // of the new position. This keeps the window equal to a 3-byte little-endian
                    // read at currentIndex.
                    windowIndex = ((int) (windowIndex >>> 8) & 0x0000FFFF) |
                            ((data[currentIndex + 2] & 0x00FF) << 16);

                    currentWord = (currentWord >>> 1);

                }
            } else {


                // Window type 3 rereads the three-byte window at every position.
                windowIndex = (int) readLittleEndian(data, currentIndex, WORD_SIZE - 1);


                // Match length is capped at 255 and at data.length − 4 − currentIndex, so
                // extension never reaches the last four bytes.
                int maxRepeat = 255;
                int remainingBlock = data.length - WORD_SIZE - currentIndex;

                if (maxRepeat > remainingBlock) {
                    maxRepeat = remainingBlock;
                }


                int hashIndex = (windowIndex ^ (windowIndex >>> 12)) & 0xFFF;
                // hashCount is a signed byte that serves as both the ring's write index (low 4
                // bits) and its fill count. Below 16, only that many slots are searched. Once the
                // count passes 127 it reads as negative, which makes dictSize negative so the
                // break test never fires, and all 16 slots are searched.
                int hashLen = hashCount[hashIndex];
                int dictSize = (hashLen < dictDepth) ? hashLen : dictDepth;

                int copyLen = 0;
                int insertAt = 0;

                for (int repeated = 0; repeated < dictDepth; repeated += 1) {
                    if (dictSize <= repeated && dictSize >= 0) {
                        break;
                    }

                    int copyFrom = hashPos[hashIndex][repeated];

                    // Candidates are confirmed byte by byte because different windows can share a
                    // bucket.
                    if (((byte) (windowIndex >>> (0 * 8)) != data[copyFrom + 0]) ||
                            ((byte) (windowIndex >>> (1 * 8)) != data[copyFrom + 1]) ||
                            ((byte) (windowIndex >>> (2 * 8)) != data[copyFrom + 2])) {
                        continue;
                    }

                    // Sources closer than three bytes are skipped, so every accepted source starts
                    // at least three bytes back.
                    if (copyFrom >= currentIndex - 2) {
                        continue;
                    }

                    int next;
                    // Extension starts after the three verified bytes and stops at the first
                    // mismatch or at maxRepeat, so next ends up as the match length.
                    for (next = 3; data[copyFrom + next] == data[currentIndex + next]; next += 1) {
                        if (next >= maxRepeat) {
                            break;
                        }
                    }

                    // Keeps the longest candidate. On a tie the later position wins, which gives
                    // the shorter distance and possibly a smaller token.
                    if (next > copyLen || (next == copyLen && copyFrom > insertAt)) {
                        copyLen = next;
                        insertAt = copyFrom;
                    }
                }

                // The current position goes into ring slot hashLen mod 16, overwriting the oldest
                // entry once 16 are stored. Insertion happens after the search, so a position
                // never matches itself.
                hashPos[hashIndex][hashLen & 0x0F] = currentIndex;

                hashLen += 1;

                hashCount[hashIndex] = (byte) hashLen;


                if ((copyLen >= 3)) {
                    int dist = currentIndex - insertAt;

                    // Only distances below 131071 are encoded, which keeps them within the 17-bit
                    // distance fields. A match that fails this test falls through to the literal
                    // path.
                    if (dist < 131071) {

                        int blockStart = currentIndex;

                        // Positions inside the match are hashed into their chains too, so later
                        // searches can find them; the match start was inserted above.
                        for (int shift = 1; shift < copyLen; shift += 1) {

                            windowIndex = (int) readLittleEndian(data, blockStart + shift, WORD_SIZE - 1);

                            // rebuild the hash value we just consumed

                            int shiftedHash = (windowIndex ^ (windowIndex >>> 12)) & 0xFFF;

                            int shiftLen = hashCount[shiftedHash];

                            hashPos[shiftedHash][shiftLen & 0x0F] = blockStart + shift;

                            hashCount[shiftedHash] = (byte) (shiftLen + 1);
                        }

                        currentIndex += copyLen;

                        currentWord = (currentWord >>> 1) | (1L << 31);
                        // The token format is chosen by the low two bits, which decompress tests
                        // first. 00 is a one-byte token with a 6-bit distance and length 3; for
                        // example, distance 40 gives 40 << 2 = 0xA0.
                        if (dist <= 63 && copyLen == 3) {
                            copyLen = copyLen - 3;
                            int stepBytes = ((dist << 2) | copyLen);
                            writeLittleEndian(outputBuffer, compIndex, stepBytes, 1);
                            compIndex += 1;
                        } else if (copyLen == 3 && dist <= 16383) {
                            //Dist range 14 bits 0-16383 requires len to be 3
                            copyLen = copyLen - 3;
                            // 01 is a two-byte token with a 14-bit distance and length fixed at 3.
                            // copyLen is 0 here, so the OR adds nothing.
                            int stepBytes = ((dist << 2) | 0x01 | (copyLen));
                            writeLittleEndian(outputBuffer, compIndex, stepBytes, 2);
                            compIndex += 2;
                        } else if (copyLen <= 18 && dist <= 1023) {

                            copyLen = copyLen - 3;
                            // 10 is a two-byte token with a 10-bit distance in bits 6–15 and
                            // length − 3 in bits 2–5. For example, distance 500 and length 10 give
                            // 32000 | 28 | 2 = 32030, which decodes to length ((32030 >>> 2) & 15)
                            // + 3 = 10 and distance 32030 >>> 6 = 500.
                            int stepBytes = ((dist << 6) | 0x02 | (copyLen << 2));
                            writeLittleEndian(outputBuffer, compIndex, stepBytes, 2);
                            compIndex += 2;

                        } else if (copyLen <= 33) {
                            copyLen = copyLen - 2;
                            // 11 in the three-byte form holds length − 2 in bits 2–6 and a 17-bit
                            // distance from bit 7. Since copyLen is at least 3, that length field
                            // is never 0, which is how decompress tells this form from the
                            // four-byte one.
                            int stepBytes = ((dist << 7) | 0x03 | (copyLen << 2));
                            writeLittleEndian(outputBuffer, compIndex, stepBytes, 3);
                            compIndex += 3;
                        } else {

                            copyLen = copyLen - 3;
                            // 11 in the four-byte form covers lengths 34–255. Bits 2–6 are zero,
                            // so the low seven bits read 0x03; length − 3 sits in bits 7–14 and
                            // the distance in bits 15–31.
                            int stepBytes = ((dist << 15) | 0x03 | (copyLen << 7));
                            writeLittleEndian(outputBuffer, compIndex, stepBytes, 4);
                            compIndex += 4;
                        }

                        // Skips the literal path below.
                        continue;
                    }
                }

                outputBuffer[compIndex] = data[currentIndex + 0];
                currentIndex += 1;
                compIndex += 1;

                currentWord = (currentWord >>> 1);
            }


        }

        // Write final entry



        while (currentIndex <= data.length - 1) {
            // Bytes left after the matching loop are emitted only as literals, flushing flag words
            // as they fill. decompress switches to a plain copy for these once it passes its own
            // maxIndex.
            if ((currentWord & 0x0001) == 0x0001) {
                writeLittleEndian(outputBuffer, currentWordIndex, (currentWord >>> 1) | (1L << 31), 4);
                currentWordIndex = compIndex;
                currentWord = (1L << 31);
                compIndex = compIndex + 4;

            }

            outputBuffer[compIndex] = data[currentIndex + 0];
            compIndex += 1;
            currentIndex += 1;

            currentWord = (currentWord >>> 1);
        }

        // Shifts the last partial word until its marker reaches bit 0, which leaves the unused
        // flag positions zero.
        while ((currentWord & 0x0001) != 0x0001) {
            currentWord = (currentWord >>> 1);
        }


        // Writes the final flag word in the same shifted form as the full ones.
        writeLittleEndian(outputBuffer, currentWordIndex, (currentWord >>> 1) | (1L << 31), 4);



        // isLast true sets the compressed bit. The compressed size is the total output length
        // including the header.
        writeHeader(outputBuffer, windowType, true, data.length, compIndex);


        // Trims the scratch buffer to the bytes actually written.
        byte[] finalArray = new byte[compIndex];
        System.arraycopy(outputBuffer, 0, finalArray, 0, compIndex);

        return finalArray;
    }

    /**
     * Assembles size bytes, lowest first; for example, bytes 0x34 0x12 0x00 read with size 3 give
     * 0x1234. Masking with 0xFF stops negative bytes from sign-extending.
     */
    static long readLittleEndian(byte[] data, int position, int size) {
        long retVal = 0;
        for (int i = 0; i < size; i += 1) {
            retVal |= ((data[position + i] & (long) 0xFF) << (i * 8));
        }
        return retVal;
    }


    /**
     * Stores the low size bytes of value, lowest first; higher bytes are dropped.
     */
    static void writeLittleEndian(byte[] data, int position, long value, int size) {
        for (int i = 0; i < size; i += 1) {
            data[position + i] = (byte) ((value >>> (i * 8)));
        }
    }


    public static byte[] decompress(byte[] data) {

        // The output length comes from the header. Positions past decompressedSize − 11 are
        // decoded only as literals, the same limit compress uses.
        final int decompressedSize = (int) readDecompressedSize(data);
        int headerSize = getHeaderSize(data);

        byte[] uncompressedData = new byte[decompressedSize];


        // Only hashWord is read back. For window type 1 it maps a bucket to the last output
        // position hashed there, mirroring compress's hashPos.
        final int[] hashWord = new int[1 << 12];
        final byte[] hashCount = new byte[1 << 12];

        final int maxIndex = decompressedSize - 6 - 4 - 1;
        // The window type that compress wrote into bits 2–3 of the first byte.
        int lookupMethod = ((data[0] >>> 2) & 0x03);

        int longestMatchSize = 0;
        int longestMatchOffset = 0;
        // chainIndex is the last output position hashed into hashWord for window type 1; −1 means
        // none yet.
        int chainIndex = -1;

        int compIndex = headerSize;
        // Starting at 1 makes the first loop pass read the first flag word. The value returns to 1
        // after 31 flags have been consumed, because of the end marker in bit 31.
        long currentWord = (1L);
        // step bytes currently being decoded
        int currentStep = 0;
        int currentIndex = 0;

        byte[] output = uncompressedData;

        if (lookupMethod != 1 && lookupMethod != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Bit 0 clear marks a stored block, so the bytes after the header are copied as they are.
        if ((data[0] & 0x01) != 0x01) {
            byte[] dup = new byte[decompressedSize];
            System.arraycopy(data, getHeaderSize(data), dup, 0, decompressedSize);
            return dup;
        }
        while (true) {

            if (currentWord == (1L)) {
                // Loads the next flag word. While matching is still possible, it also preloads the
                // next token's bytes: three for type 1 and four for type 3, which covers every
                // token form.
                currentWord = (readLittleEndian(data, compIndex, 4));
                compIndex += 4;
                if (currentIndex <= maxIndex) {
                    if (lookupMethod == 1) {
                        currentStep = (int) (readLittleEndian(data, compIndex, 3));
                    } else {
                        currentStep = (int) (readLittleEndian(data, compIndex, 4));
                    }
                }
            }


            if ((currentWord & 0x0001) == 0x0001) {
                currentWord = (currentWord >>> 1);
                int destination;
                if (lookupMethod == 1) {
                    // A type 1 token names, in bits 4–15, the bucket whose last recorded position
                    // is the copy source. A nonzero low nibble gives length nibble + 2 in a
                    // two-byte token; a zero nibble takes the length from the third byte.
                    int hashDirection = hashWord[(0xFFF & (currentStep >>> 4))];

                    int lenSize = (0x0F & currentStep);

                    if (lenSize != 0) {
                        longestMatchSize = lenSize + 2;
                        compIndex += 2;
                    } else {
                        longestMatchSize = (data[compIndex + 2] & 0x00FF);
                        compIndex += 3;
                    }
                    destination = hashDirection;

                } else {
                    // Type 3 tokens are told apart by their low bits exactly as compress wrote
                    // them. The offset is a distance back from currentIndex.
                    if ((currentStep & 0x03) == 0) {
                        longestMatchSize = 3;
                        longestMatchOffset = (0x00FF & currentStep) >>> 2;
                        compIndex += 1;
                    } else if ((currentStep & 0x02) != 0) {
                        if ((currentStep & 0x01) == 0) {
                            longestMatchSize = (0x0F & (currentStep >>> 2)) + 3;
                            longestMatchOffset = (0xFFFF & (currentStep)) >>> 6;
                            compIndex += 2;
                        } else {
                            // With both low bits set, bits 2–6 decide the form: nonzero means the
                            // three-byte form, zero means the four-byte form.
                            if ((currentStep & 0x07F) != 0x03) {

                                longestMatchSize = (0x001F & (currentStep >>> 2)) + 2;
                                longestMatchOffset = (0x01FFFF & (currentStep >>> 7));
                                compIndex += 3;
                            } else {
                                longestMatchSize = (0x00FF & (currentStep >>> 7)) + 3;
                                longestMatchOffset = (currentStep >>> 15);
                                compIndex += 4;
                            }

                        }

                    } else {
                        longestMatchSize = 3;
                        longestMatchOffset = (0xFFFF & currentStep) >>> 2;
                        compIndex += 2;
                    }
                    destination = currentIndex - longestMatchOffset;
                }

                // Copies one byte at a time so that a source overlapping the bytes being written
                // repeats them, as in a run. The first three bytes are written outside the loop
                // because every match is at least 3 long.
                output[(currentIndex + 0)] = output[(destination + 0)];
                output[(currentIndex + 1)] = output[(destination + 1)];
                output[(currentIndex + 2)] = output[(destination + 2)];
                for (int i = WORD_SIZE - 1; i < longestMatchSize; i += 1) {
                    output[(currentIndex + i)] = output[destination + i];
                }

                currentIndex += longestMatchSize;

                if (lookupMethod == 1) {
                    // Hashes every position from chainIndex + 1 through the match start, using a
                    // rolling three-byte window. These are the same positions compress stored;
                    // positions inside the match are left out.
                    int remainingBlock = chainIndex + 1;
                    int remaingBytes = currentIndex - longestMatchSize - chainIndex;

                    int windowIndex = (int) (readLittleEndian(output, remainingBlock, WORD_SIZE - 1));
                    for (int i = 0; i < remaingBytes; i += 1) {
                        chainIndex += 1;


                        int hashIndex = (windowIndex ^ (windowIndex >>> 12)) & 0xFFF;
                        hashWord[hashIndex] = chainIndex;
                        hashCount[hashIndex] = 1;
                        windowIndex = ((int) (windowIndex >>> 8) & 0x0000FFFF) |
                                ((output[chainIndex + 3] & 0x00FF) << 16);
                    }

                    // After a match the next token's bytes are reread from the new compIndex.
                    currentStep = (int) (readLittleEndian(data, compIndex, WORD_SIZE - 1));
                } else {
                    currentStep = (int) (readLittleEndian(data, compIndex, WORD_SIZE));
                }

                // Marks the whole match as handled so its interior is never hashed.
                chainIndex = currentIndex - 1;


            } else {

                // Past maxIndex, compress wrote only literals, so the rest is copied directly.
                // When a flag word runs out, its 4 bytes are skipped and currentWord is reset
                // instead of read, because all remaining flags are 0. This is the only return
                // inside the decoding loop.
                if (currentIndex > maxIndex) {

                    for (; currentIndex <= decompressedSize - 1; currentIndex += 1) {
                        if (currentWord == (1L)) {
                            currentWord = (1L << 31);
                            compIndex = compIndex + 4;
                        }
                        output[currentIndex] = data[compIndex];
                        compIndex += 1;
                        currentWord = (currentWord >>> 1);
                    }
                    return uncompressedData;

                }


                output[currentIndex] = data[compIndex];
                currentIndex += 1;
                compIndex += 1;
                currentWord = (currentWord >>> 1);

                if (lookupMethod == 1) {
                    // Hashes positions up to currentIndex − 3, the newest position whose
                    // three-byte window is fully written.
                    int remaingBytes = currentIndex - 3 - chainIndex;

                    for (int i = 0; i < remaingBytes; i += 1) {
                        chainIndex += 1;
                        int windowIndex = (int) (readLittleEndian(output, chainIndex, WORD_SIZE - 1));


                        int hashIndex = (windowIndex ^ (windowIndex >>> 12)) & 0xFFF;
                        hashWord[hashIndex] = chainIndex;
                        hashCount[hashIndex] = 1;
                    }
                    // Slides the preloaded token one byte forward instead of rereading it: the
                    // consumed literal byte drops off and the next byte is appended at the top.
                    currentStep = (0xFFFF & (currentStep >> 8)) |
                            ((data[compIndex + 2] & 0x00FF) << 16);
                } else {
                    currentStep = (0xFFFF & (currentStep >> 8)) |
                            ((data[compIndex + 2] & 0x00FF) << 16) |
                            ((data[compIndex + 3] & 0x00FF) << 24);
                }
            }


        }
    }

}
