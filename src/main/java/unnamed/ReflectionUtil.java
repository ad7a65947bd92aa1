/*
 * Reads a named field from an object by reflection, returning null when the class is null or the
 * lookup or read throws.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static Object getFieldValue(Object obj, Class<?> cls, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (cls == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727464L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            // getDeclaredField searches only the given class, not its superclasses, so inherited
            // fields fall into the catch and yield null.
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            // For a static field obj is ignored; a null obj with an instance field throws and ends
            // up as null. A field that really holds null returns the same null as a failure.
            Object obj2 = declaredField.get(obj);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1689064727464L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return obj2;
        } catch (Throwable unused) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1689064727464L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
