package evmevel.dnabreaker;

import java.util.Random;

/**
 * A Random whose nextFloat always gives the same value, so that a chance event can be forced.
 */
class Chance extends Random {
    private final float value;

    Chance(float value) {
        this.value = value;
    }

    @Override
    public float nextFloat() {
        return value;
    }
}
