package audio.mix;

import java.nio.ShortBuffer;

/**
 * A utility for mixing or deriving samples from other sample arrays.
 */
public interface AudioMixer {
    /**
     * A mixer that combines each pair of input samples into a single output sample.
     *
     * @see SampleMixer
     */
    AudioMixer MIXER = new SampleMixer();

    /**
     * An upsampling mixer that only doubles its input.
     *
     * @see DuplicatingMixer
     */
    AudioMixer UPSAMPLER = new DuplicatingMixer();

    /**
     * A dummy, passthrough mixer.
     *
     * @see PassThroughMixer
     */
    AudioMixer PASSTHROUGH = new PassThroughMixer();

    /**
     * Mixes the remaining samples of the input buffer into the output buffer.
     * <p>
     * This method advances through the input buffer just like you would through a conventional
     * sample stream and likewise writes to the output buffer, thus the {@code position} of the
     * buffers may change.
     *
     * @param input  The input sample buffer.
     * @param output The output sample buffer.
     */
    void mix(ShortBuffer input, ShortBuffer output);

    /**
     * Calculates the length of the output array based on the length of the input array.
     *
     * @param inputLength The length of the input sample stream.
     * @return The length of the output sample stream.
     */
    int outputLength(int inputLength);
}
