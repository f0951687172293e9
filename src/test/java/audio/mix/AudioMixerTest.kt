package audio.mix

import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.BufferOverflowException
import java.nio.ShortBuffer

// plain JUnit: the mixers are pure Java on sample buffers
class AudioMixerTest {
    private lateinit var input: ShortBuffer

    /** Runs [mixer] over [samples] into a buffer of [room] samples (the mixer's own output length by default). */
    private fun mix(mixer: AudioMixer, vararg samples: Int, room: Int = mixer.outputLength(samples.size)): List<Int> {
        input = ShortBuffer.wrap(ShortArray(samples.size) { samples[it].toShort() })
        val output = ShortBuffer.allocate(room)
        mixer.mix(input, output)
        output.flip()
        return List(output.remaining()) { output.get().toInt() }
    }

    @Test
    fun mixerCombinesEachPairIntoOneSample() {
        // silence with silence, a sample with silence (on either side of zero), two full-scale samples
        assertEquals(
            listOf(0, -16384, 16384, 32767, -32768),
            mix(AudioMixer.MIXER, 0, 0, -16384, 0, 16384, 0, 32767, 32767, -32768, -32768)
        )
        // a lone last sample has no partner and stays unread
        assertEquals(listOf(1000), mix(AudioMixer.MIXER, 1000, 0, 5))
        assertEquals(1, input.remaining())
    }

    @Test
    fun upsamplerDoublesEachSampleWhileWholePairsFit() {
        assertEquals(listOf(7, 7, -3, -3), mix(AudioMixer.UPSAMPLER, 7, -3))
        assertEquals(listOf(7, 7), mix(AudioMixer.UPSAMPLER, 7, -3, room = 3))
        assertEquals(1, input.remaining())
    }

    @Test(expected = BufferOverflowException::class)
    fun passthroughCopiesAndRefusesAShortOutput() {
        assertEquals(listOf(5, -6, 32767), mix(AudioMixer.PASSTHROUGH, 5, -6, 32767))
        mix(AudioMixer.PASSTHROUGH, 5, -6, 32767, room = 2)
    }
}
