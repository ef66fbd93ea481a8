/*
 * A single action with no arguments and no result, run by calling execute.
 */
package com.torderel.openmerchantsdk.command;

/**
 * 一个可执行的动作, 例如点击协议链接后要做的事
 */
public interface Command {
    void execute();
}
