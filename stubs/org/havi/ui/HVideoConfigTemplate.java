// Blu-ray player stand-in: preferences asked of a video configuration.
package org.havi.ui;

public class HVideoConfigTemplate extends HScreenConfigTemplate {
}
