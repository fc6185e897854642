// Blu-ray player stand-in: preferences asked of the Blu-ray video plane.
package org.bluray.ui;

import org.havi.ui.HVideoConfigTemplate;

public class BDVideoConfigTemplate extends HVideoConfigTemplate {
}
