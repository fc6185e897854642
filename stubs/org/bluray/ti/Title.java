// Blu-ray player stand-in: a title of the disc.
package org.bluray.ti;

import javax.tv.service.Service;

public interface Title extends Service {
}
