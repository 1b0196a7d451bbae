/*
 * Parses one binary table section into AitEntry values. After checking that the first byte is 116,
 * it reads the section length and walks each entry up to that length. Within each entry it walks
 * the descriptors to pick up a URL base (tag 2 with protocol 3) and a URL extension (tag 21). An
 * entry is kept only when both parts were found. The result is a MetadataBundle of the kept
 * entries, or null when the first byte differs or no entry was kept.
 */
package ait;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import m4.MetadataBundle;

import n.StringConcat;

import p4.BitReader;

import ql.CharsetConstants;

import w5.MetadataInputBuffer;

public final class AitParser extends android.support.v4.media.b_2 {
    @Override
    public final MetadataBundle c(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // only sections starting with byte 116 are parsed
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader reader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        reader.skipBits(12);
        int sectionLength = reader.readBits(12);
        // If the byte position after the length field is p and the length is L, parsing stops at
        // p+L−4, so the section's last four bytes are never read as entries.
        int sectionEnd = reader.getBytePosition() + sectionLength + (-4);
        reader.skipBits(44);
        // Skips a block whose byte count is the 12-bit field just read, whatever that block
        // contains.
        reader.skipBytes(reader.readBits(12));
        reader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        // Each entry is laid out as 48 skipped bits, an 8-bit control code, 4 skipped bits and a
        // 12-bit descriptor-loop length.
        while (reader.getBytePosition() < sectionEnd) {
            reader.skipBits(48);
            int controlCode = reader.readBits(8);
            reader.skipBits(4);
            int descriptorsLength = reader.readBits(12);
            int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
            // Both parts are reset for each entry, so one entry's base or extension never carries
            // into the next.
            String urlBase = null;
            String urlExtension = null;
            while (reader.getBytePosition() < descriptorsEnd) {
                int descriptorTag = reader.readBits(8);
                int descriptorLength = reader.readBits(8);
                // Records where this descriptor ends, so that unknown tags can be stepped over
                // without parsing them.
                int descriptorEnd = reader.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocol = reader.readBits(16);
                    reader.skipBits(8);
                    if (protocol == 3) {
                        // A protocol-3 body can repeat base-plus-extension groups; each group
                        // overwrites urlBase, so the last base wins, and its own extension list is
                        // skipped rather than used.
                        while (reader.getBytePosition() < descriptorEnd) {
                            int urlBaseLength = reader.readBits(8);
                            Charset charset = CharsetConstants.STRING_CHARSET;
                            byte[] urlBaseBytes = new byte[urlBaseLength];
                            reader.readBytes(urlBaseBytes, urlBaseLength);
                            urlBase = new String(urlBaseBytes, charset);
                            int extensionCount = reader.readBits(8);
                            for (int i = 0; i < extensionCount; i++) {
                                reader.skipBytes(reader.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset charset2 = CharsetConstants.STRING_CHARSET;
                    // A tag-21 body is taken whole as the extension text; if several appear in one
                    // entry, the last one wins.
                    byte[] urlExtensionBytes = new byte[descriptorLength];
                    reader.readBytes(urlExtensionBytes, descriptorLength);
                    urlExtension = new String(urlExtensionBytes, charset2);
                }
                // Jumps to the recorded end whatever was consumed. Unknown or partly read
                // descriptors therefore cannot shift the parse. The value is multiplied by 8
                // because setPosition takes bits.
                reader.setPosition(descriptorEnd * 8);
            }
            // The same realignment at entry level keeps the outer loop on entry boundaries.
            reader.setPosition(descriptorsEnd * 8);
            // An entry with only a base or only an extension is dropped silently; otherwise base
            // then extension go to StringConcat.concat.
            if (urlBase != null && urlExtension != null) {
                arrayList.add(new AitEntry(controlCode, StringConcat.concat(urlBase, urlExtension)));
            }
        }
        // An empty result gives null, not an empty bundle.
        if (!arrayList.isEmpty()) {
            return new MetadataBundle(arrayList);
        }
        return null;
    }
}
