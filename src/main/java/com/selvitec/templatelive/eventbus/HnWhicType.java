package com.selvitec.templatelive.eventbus;

/**
 * Carries the chosen live type; the constants are the values sent as "livetype" and passed as
 * extra "tag" (1 and 2 are also the poker game config types).
 */
public class HnWhicType {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PIRATE = 1;
    public static final int TYPE_COW = 2;

    private final int type;

    /**
     * Any int is accepted. Nothing limits type to the three constants above.
     */
    public HnWhicType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
