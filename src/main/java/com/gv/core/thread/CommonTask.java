/*
 * Work unit a pooled thread runs, given its parameters through a map.
 */
package com.gv.core.thread;

import java.util.Map;

public interface CommonTask {
    void doTask();

    void setParam(Map<String, Object> map);
}
