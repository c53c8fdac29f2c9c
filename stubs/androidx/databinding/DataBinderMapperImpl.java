/*
 * Stand-in for the class the data binding build step writes into the app (not served by any
 * registry): the runtime's entry mapper, which joins the app's own mapper and its dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.dratavan.selnerex.DataBinderMapperImpl());
    }
}
