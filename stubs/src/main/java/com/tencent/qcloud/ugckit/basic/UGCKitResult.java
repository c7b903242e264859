// Stand-in for the UGCKit demo module's (com.tencent.qcloud.ugckit.basic) UGCKitResult: the recorder/editor result.
package com.tencent.qcloud.ugckit.basic;

import java.io.Serializable;

public class UGCKitResult implements Serializable {
    public String descMsg;
    public String outputPath;
    public String coverPath;
    public long duration;
}
