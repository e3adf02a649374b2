// Stand-in for the InMobi SDK: only the members the merged callbacks call.
package com.inmobi.commons.utils.json;

public interface Constructor {
    Object construct();
}
