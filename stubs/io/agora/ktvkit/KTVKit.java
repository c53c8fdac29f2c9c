// Stand-in for Agora's KTV kit (io.agora.ktvkit.KTVKit): the karaoke video source of a channel.
// The stand-in has no video source.
package io.agora.ktvkit;

public class KTVKit {
}
