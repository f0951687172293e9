package audio.mix;

import java.nio.ShortBuffer;

/**
 * Copies input samples to mimic upsampling with a factor of {@code 2}.
 */
public class DuplicatingMixer implements AudioMixer {
    @Override
    public void mix(ShortBuffer input, ShortBuffer output) {
        // Each input needs two output slots; stops when output cannot hold a full pair and leaves
        // the rest of the input unread.
        int amount = Math.min(input.remaining(), output.remaining() / 2);

        for (int i = 0; i < amount; i++) {
            short sample = input.get();
            output.put(sample); // duplicate
            output.put(sample);
        }
    }

    @Override
    public int outputLength(int inputLength) {
        return inputLength * 2;
    }
}
