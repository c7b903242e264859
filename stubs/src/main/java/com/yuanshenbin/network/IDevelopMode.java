// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): receives a record of each finished request.
package com.yuanshenbin.network;

import com.yuanshenbin.network.model.RecordModel;

public interface IDevelopMode {
    void onRecord(RecordModel record);
}
