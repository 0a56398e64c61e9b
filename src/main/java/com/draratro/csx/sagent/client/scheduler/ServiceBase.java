package com.draratro.csx.sagent.client.scheduler;

/**
 * Declares no members, so extending it adds neither state nor behaviour.
 */
public abstract class ServiceBase {
}
