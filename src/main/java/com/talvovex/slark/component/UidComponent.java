/*
 * Unpooled Artemis component holding one integer uid set at construction.
 */
package com.talvovex.slark.component;

import com.artemis.Component;

public class UidComponent extends Component {

    public int uid;

    public UidComponent(int uid) {
        this.uid = uid;
    }
}
