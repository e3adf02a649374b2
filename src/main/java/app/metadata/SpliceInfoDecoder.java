/*
 * Parses one SCTE-35 splice_info_section from the input buffer into an ExoPlayer Metadata that
 * holds at most one SpliceCommand. The bit reader reads the fixed header fields, which are not
 * byte aligned. A byte reader over the same bytes skips past that header and then parses the
 * command body chosen by the command type. A TimeAdjuster kept across calls maps splice PTS values
 * to playback positions. Unknown command types give an empty Metadata.
 */
package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import app.decoder.BaseMetadataDecoder;
import app.decoder.MetadataBuffer;
import app.media.BitReader;
import app.media.ByteReader;
import app.media.TimeAdjuster;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceInfoDecoder extends BaseMetadataDecoder {

  /**
   * Created on the first decode call and kept for later calls; every adjustPts call below goes
   * through it.
   */
  public TimeAdjuster timestampAdjuster;
  public final BitReader bitReader;
  /**
   * Both readers are reset over the same array on every call: bitReader for the bit-packed header,
   * sectionData for the byte-aligned command body.
   */
  public final ByteReader sectionData;

  public SpliceInfoDecoder() {
    sectionData = new ByteReader();
    bitReader = new BitReader();
  }

  @Override
  public final Metadata decode(MetadataBuffer input, ByteBuffer buffer) {
    // The adjuster is rebuilt on first use, or when the input's offsetUs no longer matches its
    // offset. It is seeded from timeUs and then given timeUs - offsetUs.
    if (timestampAdjuster == null || input.offsetUs != timestampAdjuster.getOffsetUs()) {
      timestampAdjuster = new TimeAdjuster(input.timeUs);
      timestampAdjuster.adjustSampleTime(input.timeUs - input.offsetUs);
    }
    // Uses the backing array directly, with limit as the size, so the buffer must be array-backed
    // and its data must start at index 0.
    byte[] data = buffer.array();
    int size = buffer.limit();
    sectionData.reset(data, size);
    bitReader.reset(data, size);
    // table_id(8), section_syntax_indicator(1), private_indicator(1), reserved(2),
    // section_length(12), protocol_version(8), encrypted_packet(1), encryption_algorithm(6).
    bitReader.skipBits(39);
    // This value is 33 bits: one high bit is shifted above a 32-bit read, so it holds up to 2^33 -
    // 1. The 32-bit read is masked so that bit 31 does not sign-extend.
    long ptsAdjustment = (((long) bitReader.readBits(1)) << 32) | (bitReader.readBits(32) & 0xFFFFFFFFL);
    // cw_index (8), tier(12).
    bitReader.skipBits(20);
    // Of the header fields, only this one is used again, and only by the private command, to size
    // its payload.
    int sectionLength = bitReader.readBits(12);
    int commandType = bitReader.readBits(8);

    // The header bits read so far are 39 + 33 + 20 + 12 + 8 = 112, which is exactly 14 bytes, so
    // this skip puts sectionData at the first byte of the command body.
    sectionData.skipBytes(14);
    SpliceCommand command = null;
    // Commands.
    switch (commandType) {
      // splice_null has no fields to read.
      case 0x00:
        command = new SpliceNullCommand();
        break;
      // splice_schedule: a count byte, then that many events; a count of 0 gives a command with an
      // empty event list.
      case 0x04: {
        int spliceCount = sectionData.readUnsignedByte();
        List<SpliceScheduleCommand.Event> events = new ArrayList<>(spliceCount);
        for (int i = 0; i < spliceCount; i++) {
          long spliceEventId = sectionData.readUnsignedInt();
          // Only the top bit of this byte is the cancel flag; the other seven bits are ignored.
          boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
          List<SpliceScheduleCommand.ComponentSplice> componentSplices = new ArrayList<>();
          boolean outOfNetworkIndicator;
          boolean programSpliceFlag;
          boolean autoReturn;
          long utcSpliceTime;
          long breakDurationUs;
          int uniqueProgramId;
          int availNum;
          int availsExpected;
          // A cancelled event carries only its id and flag, so nothing more is read for it and the
          // else branch fills in defaults.
          if (!spliceEventCancelIndicator) {
            int flags = sectionData.readUnsignedByte();
            outOfNetworkIndicator = (flags & 0x80) != 0;
            programSpliceFlag = (flags & 0x40) != 0;
            boolean durationFlag = (flags & 0x20) != 0;
            // TIME_UNSET is used for every time field that the section does not carry.
            utcSpliceTime = programSpliceFlag ? sectionData.readUnsignedInt() : TimeAdjuster.TIME_UNSET;
            // Without the program flag, each component carries its own tag and time in place of
            // one program-wide time.
            if (!programSpliceFlag) {
              int componentCount = sectionData.readUnsignedByte();
              componentSplices = new ArrayList<>(componentCount);
              for (int j = 0; j < componentCount; j++) {
                int componentTag = sectionData.readUnsignedByte();
                long componentUtcSpliceTime = sectionData.readUnsignedInt();
                componentSplices.add(
                    new SpliceScheduleCommand.ComponentSplice(componentTag, componentUtcSpliceTime));
              }
            }
            if (durationFlag) {
              // Worked example: a low bit of 0 and a following 32-bit value of 90000 ticks give
              // 90000 * 1000 / 90 = 1,000,000 us, which is one second. Multiplying before dividing
              // keeps precision, and even 2^33 - 1 ticks times 1000 fits in a long.
              long firstByte = sectionData.readUnsignedByte();
              autoReturn = (firstByte & 0x80L) != 0L;
              // 33-bit duration in 90 kHz ticks, converted to microseconds.
              breakDurationUs = ((firstByte & 1L) << 32 | sectionData.readUnsignedInt()) * 1000L / 90L;
            } else {
              breakDurationUs = TimeAdjuster.TIME_UNSET;
              autoReturn = false;
            }
            // These three fields are read whether or not a duration was present.
            uniqueProgramId = sectionData.readUnsignedShort();
            availNum = sectionData.readUnsignedByte();
            availsExpected = sectionData.readUnsignedByte();
          } else {
            utcSpliceTime = TimeAdjuster.TIME_UNSET;
            breakDurationUs = TimeAdjuster.TIME_UNSET;
            outOfNetworkIndicator = false;
            programSpliceFlag = false;
            autoReturn = false;
            uniqueProgramId = 0;
            availNum = 0;
            availsExpected = 0;
          }
          events.add(new SpliceScheduleCommand.Event(spliceEventId, spliceEventCancelIndicator,
              outOfNetworkIndicator, programSpliceFlag, componentSplices, utcSpliceTime, autoReturn,
              breakDurationUs, uniqueProgramId, availNum, availsExpected));
        }
        command = new SpliceScheduleCommand(events);
        break;
      }
      // splice_insert: laid out like a schedule event, but its times come from TimeSignalCommand.a
      // and are also mapped through adjustPts.
      case 0x05: {
        long spliceEventId = sectionData.readUnsignedInt();
        boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
        // Stays empty when the program flag is set or when the event is cancelled.
        List<SpliceInsertCommand.ComponentSplice> componentSplices = Collections.emptyList();
        boolean outOfNetworkIndicator;
        boolean programSpliceFlag;
        boolean spliceImmediateFlag;
        boolean autoReturn;
        long programSplicePts;
        long breakDurationUs = TimeAdjuster.TIME_UNSET;
        int uniqueProgramId;
        int availNum;
        int availsExpected;
        if (!spliceEventCancelIndicator) {
          int flags = sectionData.readUnsignedByte();
          outOfNetworkIndicator = (flags & 0x80) != 0;
          programSpliceFlag = (flags & 0x40) != 0;
          boolean durationFlag = (flags & 0x20) != 0;
          spliceImmediateFlag = (flags & 0x10) != 0;
          // TimeSignalCommand.a is called only when the splice is program-wide and not immediate;
          // in every other case the value is TIME_UNSET.
          programSplicePts = programSpliceFlag && !spliceImmediateFlag
              ? TimeSignalCommand.a(ptsAdjustment, sectionData)
              : TimeAdjuster.TIME_UNSET;
          if (!programSpliceFlag) {
            int componentCount = sectionData.readUnsignedByte();
            List<SpliceInsertCommand.ComponentSplice> components = new ArrayList<>(componentCount);
            for (int i = 0; i < componentCount; i++) {
              int componentTag = sectionData.readUnsignedByte();
              long componentSplicePts;
              // With the immediate flag set, TimeSignalCommand.a is not called for a component,
              // and that component's time is TIME_UNSET.
              if (!spliceImmediateFlag) {
                componentSplicePts = TimeSignalCommand.a(ptsAdjustment, sectionData);
              } else {
                componentSplicePts = TimeAdjuster.TIME_UNSET;
              }
              // Each component keeps its raw value and the adjusted one, so adjustPts is also
              // called with TIME_UNSET values.
              components.add(new SpliceInsertCommand.ComponentSplice(componentTag, componentSplicePts,
                  timestampAdjuster.adjustPts(componentSplicePts)));
            }
            componentSplices = components;
          }
          if (durationFlag) {
            long firstByte = sectionData.readUnsignedByte();
            autoReturn = (firstByte & 0x80L) != 0L;
            // 33-bit duration in 90 kHz ticks, converted to microseconds.
            breakDurationUs = ((firstByte & 1L) << 32 | sectionData.readUnsignedInt()) * 1000L / 90L;
          } else {
            autoReturn = false;
          }
          uniqueProgramId = sectionData.readUnsignedShort();
          availNum = sectionData.readUnsignedByte();
          availsExpected = sectionData.readUnsignedByte();
        } else {
          programSplicePts = TimeAdjuster.TIME_UNSET;
          breakDurationUs = TimeAdjuster.TIME_UNSET;
          outOfNetworkIndicator = false;
          programSpliceFlag = false;
          spliceImmediateFlag = false;
          autoReturn = false;
          uniqueProgramId = 0;
          availNum = 0;
          availsExpected = 0;
        }
        // The program value goes through adjustPts even when it is TIME_UNSET, as it is for
        // cancelled or immediate events.
        command = new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator,
            outOfNetworkIndicator, programSpliceFlag, spliceImmediateFlag, programSplicePts,
            timestampAdjuster.adjustPts(programSplicePts), componentSplices, autoReturn,
            breakDurationUs, uniqueProgramId, availNum, availsExpected);
        break;
      }
      // time_signal: the value from TimeSignalCommand.a is stored both raw and mapped through
      // adjustPts.
      case 0x06: {
        long ptsTime = TimeSignalCommand.a(ptsAdjustment, sectionData);
        long playbackPositionUs = timestampAdjuster.adjustPts(ptsTime);
        command = new TimeSignalCommand(ptsTime, playbackPositionUs);
        break;
      }
      // private_command: a 4-byte identifier followed by sectionLength - 4 payload bytes; for
      // example, a value of 10 gives 6 payload bytes.
      case 0xFF: {
        long identifier = sectionData.readUnsignedInt();
        int privateLength = sectionLength - 4;
        byte[] privateBytes = new byte[privateLength];
        sectionData.readBytes(privateBytes, 0, privateLength);
        // ptsAdjustment is handed to the command unchanged and is not applied to any time here.
        command = new PrivateCommand(identifier, privateBytes, ptsAdjustment);
        break;
      }
      default:
        // Do nothing.
        break;
    }
    // Unknown command types leave command null, which gives a Metadata with no entries.
    return command == null ? new Metadata() : new Metadata(command);
  }
}
