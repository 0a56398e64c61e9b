/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b.a;

import com.ixnotec.dragon.toolkit.b.i;
import com.ixnotec.dragon.toolkit.c.c;

import java.util.ArrayList;
import java.util.List;

/** A recognition request: command, its settings, the name of the audio parameter and more parameters. */
public class g {
    public final String command;
    public final c settings;
    public final String audioParameter;
    public final List<i> parameters = new ArrayList<i>();

    public g(String command, c settings, String audioParameter) {
        this.command = command;
        this.settings = settings;
        this.audioParameter = audioParameter;
    }

    /** Adds a parameter. */
    public void a(i parameter) {
        parameters.add(parameter);
    }
}
