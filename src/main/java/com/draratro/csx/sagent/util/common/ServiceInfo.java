/*
 * Abstract base shared by ServiceNotice and ServiceStatus; it adds no members of its own.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

public abstract class ServiceInfo extends IdentityObject implements SAgentSerializable {}
