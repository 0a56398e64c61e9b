package com.draratro.csx.sagent.fw.serialize.provider;

import java.lang.reflect.Type;

/**
 * Marker type used as {@link Serializer#DEFAULT_TYPE}.
 *
 */
final class DefaultType implements Type {
}
