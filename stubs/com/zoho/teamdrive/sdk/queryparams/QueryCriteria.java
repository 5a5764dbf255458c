// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): paging, filter and search parameters of a list
// call, sent as the query string page[offset], page[limit], filter[type]=value and search[type].
package com.zoho.teamdrive.sdk.queryparams;

import java.net.URLEncoder;
import java.util.List;

public class QueryCriteria {
    private Integer offset;
    private Integer limit;
    private List<String> filterType;
    private List<String> filterValue;
    private String searchType;

    public Integer getOffset() { return offset; }
    public void setOffset(Integer offset) { this.offset = offset; }
    public Integer getLimit() { return limit; }
    public void setLimit(Integer limit) { this.limit = limit; }
    public List<String> getFilterType() { return filterType; }
    public void setFilterType(List<String> filterType) { this.filterType = filterType; }
    public List<String> getFilterValue() { return filterValue; }
    public void setFilterValue(List<String> filterValue) { this.filterValue = filterValue; }
    public String getSearchType() { return searchType; }
    public void setSearchType(String searchType) { this.searchType = searchType; }

    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        if (offset != null) append(query, "page[offset]", String.valueOf(offset));
        if (limit != null) append(query, "page[limit]", String.valueOf(limit));
        if (filterType != null && filterValue != null) {
            for (int i = 0; i < filterType.size() && i < filterValue.size(); i++) {
                append(query, "filter[" + filterType.get(i) + "]", filterValue.get(i));
            }
        }
        if (searchType != null) append(query, "search[all]", searchType);
        return query.toString();
    }

    private static void append(StringBuilder query, String name, String value) {
        try {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
