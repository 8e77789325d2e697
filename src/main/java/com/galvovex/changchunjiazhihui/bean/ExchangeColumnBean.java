/*
 * Each converter makes a fresh Column and copies the source's fields by hand, mapping columnID to
 * columnId and fullColumn to fullNodeName. Fields that a source does not fill stay at Java
 * defaults, 0 or null.
 */
package com.galvovex.changchunjiazhihui.bean;

import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSpecialDataResponse;

/**
 * Turns the columns of the server's answers (column lists, notices, specials) into the Column
 * that the lists are opened with.
 */
public class ExchangeColumnBean {

    public static Column exchangeNewColumn(NewColumn newColumn) {
        Column column = new Column();
        // A null source yields an empty Column with columnId 0 rather than null, so callers need
        // no null check but get a column with no id.
        if (newColumn == null) {
            return column;
        }
        column.columnId = newColumn.columnID;
        column.columnName = newColumn.columnName;
        column.fullNodeName = newColumn.fullColumn;
        column.columnStyle = newColumn.columnStyle;
        column.keyword = newColumn.keyword;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.topCount = newColumn.topCount;
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        return column;
    }

    public static Column exchangeNoticeColumn(NoticeColumn noticeColumn) {
        Column column = new Column();
        // The Column is also empty when the notice holds no column bean.
        if (noticeColumn == null || noticeColumn.getColumn() == null) {
            return column;
        }
        NoticeColumn.ColumnBean bean = noticeColumn.getColumn();
        column.columnId = bean.getColumnID();
        column.columnName = bean.getColumnName();
        column.fullNodeName = bean.getFullColumn();
        column.columnStyle = bean.getColumnStyle();
        column.keyword = bean.getKeyword();
        column.hasSubColumn = bean.getHasSubColumn();
        column.topCount = bean.getTopCount();
        column.showColRead = bean.getShowColRead();
        column.showColPubTime = bean.getShowColPubTime();
        return column;
    }

    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity entity) {
        Column column = new Column();
        if (entity == null) {
            return column;
        }
        column.columnId = entity.columnID;
        column.columnName = entity.columnName;
        // fullNodeName repeats columnName for special columns.
        column.fullNodeName = entity.columnName;
        // String.valueOf turns whatever the entity holds into text, e.g. 3 into "3"; keyword,
        // hasSubColumn and topCount are not copied and keep 0 or null.
        column.columnStyle = String.valueOf(entity.columnStyle);
        column.showColRead = entity.showColRead;
        column.showColPubTime = entity.showColPubTime;
        return column;
    }
}
