package com.draratro.csx.sagent.fw.base;

import b.a.a.a.a.g;

final class IdentityHashMarker extends g {

    IdentityHashMarker() {
        super();
        // This overrides whatever value the superclass constructor left in the inherited flag.
        afD = false;
    }

}
