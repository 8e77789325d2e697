package app.db;

/**
 * The columns of the collection table, in the order that readers of CollectColumns.projection
 * index them.
 */
public class CollectColumns {

    public static final String[] projection = {"_id", "COLLECT_TITLE", "COLLECT_ABSTRACT", "COLLECT_ICON",
            "COLLECT_MIDDLEPIC", "COLLECT_URL", "COLLECT_TIME", "COLLECT_NEWSID", "COLLECT_SHAREURL",
            "COLLECT_PARENTCOLUMNID", "columnId", "COLLECT_ACTIVETIME", "COLLECT_DATATYPE", "COLLECT_EXTPROPERTY"};
}
