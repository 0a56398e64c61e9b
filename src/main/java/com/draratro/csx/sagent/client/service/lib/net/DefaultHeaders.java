/*
 * Fixed request headers, kept as a map, that ask for JSON, send JSON, keep the connection alive
 * and name the JSON_1 serialization format by its id.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.fw.serialize.SerializationFormat;

import java.util.HashMap;

final class DefaultHeaders extends HashMap<String, String> {
    DefaultHeaders(){
        super();
        this.put("Accept", "application/json");
        this.put("Content-type", "application/json");
        this.put("Connection", "Keep-Alive");
        this.put("X-Serialization-Spec", SerializationFormat.JSON_1.getId());
    }
}
