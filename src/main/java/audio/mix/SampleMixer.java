package audio.mix;

import java.nio.ShortBuffer;

/**
 * Combines each pair of consecutive input samples into a single output sample.
 */
public class SampleMixer implements AudioMixer {
    @Override
    public void mix(ShortBuffer input, ShortBuffer output) {
        // Each output needs a pair of inputs, so an odd leftover input sample stays unread.
        int amount = Math.min(input.remaining() / 2, output.remaining());

        for (int i = 0; i < amount; i++) {
            short fst = input.get(), snd = input.get();

            // make the range of the samples unsigned for ease of calculation
            int ufst = fst + (Short.MAX_VALUE + 1), usnd = snd + (Short.MAX_VALUE + 1);
            int result;
            // In the lower branch, -16384 and 0 shift to 16384 and 32768, and 16384 * 32768 /
            // 32768 gives 16384, which yields -16384.
            if (ufst >= (Short.MAX_VALUE + 1) && usnd >= (Short.MAX_VALUE + 1)) {
                // both samples are in the upper half,
                result = ufst + usnd;
                result <<= 1; // double the sum,
                result -= (int) ((long) ufst * usnd / (Short.MAX_VALUE + 1)); // subtract the scaled product
                result -= (Short.MAX_VALUE + 1) * 2; // and shift it back down
            } else {
                // at least one sample is in the lower half
                result = ufst * usnd / (Short.MAX_VALUE + 1);
            }
            if (result == (Short.MAX_VALUE + 1) * 2) result -= 1; // keep within the unsigned 16-bit range
            // Shift back to the signed range before the narrowing cast.
            output.put((short) (result - (Short.MAX_VALUE + 1)));
        }
    }

    @Override
    public int outputLength(int inputLength) {
        return inputLength / 2; // two input samples per output sample
    }
}
