/*
 * List base that each cue's list fills with named sound resources.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import java.util.ArrayList;

public abstract class SoundResourceList extends ArrayList<SoundResource> {
}
