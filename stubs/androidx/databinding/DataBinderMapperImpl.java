/*
 * Stand-in for the class the data binding build step writes into the app (not served by any
 * registry): the runtime's entry mapper. It joins the app's own mapper, found by its class name,
 * and the mappers that one depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String APP_MAPPER = "com.dratavan.selnerex.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // The app's mapper is not part of this build; bound layouts are then not found.
        }
    }
}
