// Stand-in for ExoPlayer's SCTE-35 splice_schedule command (not served on Maven Central): the decoded values.
package com.google.android.exoplayer2.metadata.scte35;

import java.util.List;

public final class SpliceScheduleCommand extends SpliceCommand {
    public final List<Event> events;

    public SpliceScheduleCommand(List<Event> events) {
        // The caller's list is kept in this stub, unlike ExoPlayer, which wraps it as an
        // unmodifiable list and fills it by parsing the section.
        this.events = events;
    }

    /** One scheduled splice event. */
    public static final class Event {
        public final long spliceEventId;
        public final boolean spliceEventCancelIndicator;
        public final boolean outOfNetworkIndicator;
        public final boolean programSpliceFlag;
        public final List<ComponentSplice> componentSpliceList;
        public final long utcSpliceTime;
        public final boolean autoReturn;
        public final long breakDurationUs;
        public final int uniqueProgramId;
        public final int availNum;
        public final int availsExpected;

        public Event(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetworkIndicator,
                boolean programSpliceFlag, List<ComponentSplice> componentSpliceList, long utcSpliceTime,
                boolean autoReturn, long breakDurationUs, int uniqueProgramId, int availNum, int availsExpected) {
            this.spliceEventId = spliceEventId;
            this.spliceEventCancelIndicator = spliceEventCancelIndicator;
            this.outOfNetworkIndicator = outOfNetworkIndicator;
            this.programSpliceFlag = programSpliceFlag;
            // The caller's list is kept here too, unlike ExoPlayer, which wraps it as an
            // unmodifiable list.
            this.componentSpliceList = componentSpliceList;
            this.utcSpliceTime = utcSpliceTime;
            this.autoReturn = autoReturn;
            this.breakDurationUs = breakDurationUs;
            this.uniqueProgramId = uniqueProgramId;
            this.availNum = availNum;
            this.availsExpected = availsExpected;
        }
    }

    /** The UTC splice time of one elementary stream. */
    public static final class ComponentSplice {
        public final int componentTag;
        public final long utcSpliceTime;

        public ComponentSplice(int componentTag, long utcSpliceTime) {
            this.componentTag = componentTag;
            this.utcSpliceTime = utcSpliceTime;
        }
    }
}
