package m4;

import k4.TableDef;

/**
 * 消息表 (messageTable): the notice messages of each system; BaseContentProvider's
 * NOTICE_MSG_INDEX keeps (systemId, msgId) unique.
 */
public class MessageTable extends TableDef {

    @Override
    public String[] getColumns() {
        return new String[]{
                // 所属系统id
                "systemId INTEGER",
                // 消息id
                "msgId TEXT"
        };
    }
}
