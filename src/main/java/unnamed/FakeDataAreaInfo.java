/*
 * Fixed sizes for PC runs: 536870912 bytes free of 1073741824 total.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class FakeDataAreaInfo implements DataAreaInfo
{
    public long getFreeSpace()
    {
        return 512 * 1024 * 1024;
    }

    public long getTotalSpace()
    {
        return 1024 * 1024 * 1024;
    }
}
