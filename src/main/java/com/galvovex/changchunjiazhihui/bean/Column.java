/*
 * Plain holder with public fields, so ExchangeColumnBean fills them directly, including
 * hasSubColumn and showColRead, which have no setter. Equality and hashing go by columnId alone,
 * so lists and sets treat two Columns with the same id as one column whatever their other fields.
 */
package com.galvovex.changchunjiazhihui.bean;

import java.io.Serializable;

/**
 * A column as the lists and the column chooser hold it.
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String fullNodeName;
    public String columnStyle;
    public String columnType;
    public String columnImgUrl;
    public String description;
    public String linkUrl;
    public String keyword;
    public int hasSubColumn;
    public int topCount;
    public String showColRead;
    public String showColPubTime;
    public String colLifeBg;
    /**
     * None of the ExchangeColumnBean converters set this, so a converted Column starts false.
     */
    public boolean chosenColumn;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * Same value as getTopCount under a second name.
     */
    public int getColumnTopNum() {
        return topCount;
    }

    public boolean isChosencolumn() {
        return chosenColumn;
    }

    public void setChosenColumn(boolean chosenColumn) {
        this.chosenColumn = chosenColumn;
    }

    /** The same column: the same id. */
    @Override
    public boolean equals(Object o) {
        // Columns with id 12 named "News" and "Sport" are equal; any non-Column, and null, gives
        // false.
        return o instanceof Column && ((Column) o).columnId == columnId;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode in step with equals: equal ids give equal hashes.
        return columnId;
    }
}
