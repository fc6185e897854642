// Blu-ray player stand-in: primary audio stream selection (PSR1).
package org.bluray.media;

public interface PrimaryAudioControl extends AudioControl {
}
