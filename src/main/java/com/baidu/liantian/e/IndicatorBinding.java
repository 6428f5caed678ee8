/*
 * Contract with three calls: start, setActive to toggle a flag, and stop.
 */
package com.baidu.liantian.e;

public interface IndicatorBinding {

    public void start();

    public void setActive(boolean active);

    public void stop();
}
