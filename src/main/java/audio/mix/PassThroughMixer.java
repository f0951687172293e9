package audio.mix;

import java.nio.ShortBuffer;

/**
 * A dummy mixer that does not change its input.
 */
public class PassThroughMixer implements AudioMixer {
    @Override
    public void mix(ShortBuffer input, ShortBuffer output) {
        // Copies all remaining input at once and throws BufferOverflowException if output has less
        // room.
        output.put(input);
    }

    @Override
    public int outputLength(int inputLength) {
        return inputLength;
    }
}
