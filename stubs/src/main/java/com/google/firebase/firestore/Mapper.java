// Part of the in-memory stand-in for firebase-firestore (not served): maps model objects to document
// data and back. A property is a field carrying @PropertyName (any visibility, final included), a public
// field without it (under its own name), or a getter/setter carrying @PropertyName. @Exclude drops
// one; @ServerTimestamp writes a null as the commit time; @DocumentId receives the document's reference
// (through its setter when there is one) and is never written. Unannotated getters are not read, so
// the Kotlin models' computed properties and interface defaults stay out of the documents.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {

    private static final class Property {
        final String name;
        Field field;
        Method getter;
        Method setter;
        boolean serverTimestamp;
        boolean documentId;

        Property(String name) {
            this.name = name;
        }
    }

    private static final Map<Class<?>, List<Property>> PROPERTIES = new ConcurrentHashMap<>();

    private Mapper() {
    }

    // ---- encoding -----------------------------------------------------------------------------

    /** Converts a value to the store's form: Long, Double, Boolean, String, Date, DocumentReference, List, Map. */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof DocumentReference || value instanceof FieldValue) {
            return value;
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            // Short and Byte are widened to Long in this stub; Firestore's mapper refuses them and
            // accepts only int, long, float and double numbers.
            return ((Number) value).longValue();
        } else if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        } else if (value instanceof Enum) {
            return enumName((Enum<?>) value);
        } else if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), encode(entry.getValue()));
            }
            return map;
        } else if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(encode(element));
            }
            return list;
        } else if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) {
                list.add(encode(element));
            }
            return list;
        } else if (value.getClass().isArray() || value instanceof Number || value instanceof Character) {
            throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Property property : properties(value.getClass())) {
            if (property.documentId || (property.field == null && property.getter == null)) {
                continue;
            }
            Object propertyValue;
            try {
                propertyValue = property.getter != null ? property.getter.invoke(value) : property.field.get(value);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize property '" + property.name + "' of " + value.getClass().getName(), e);
            }
            map.put(property.name, propertyValue == null && property.serverTimestamp ? FieldValue.serverTimestamp() : encode(propertyValue));
        }
        return map;
    }

    private static String enumName(Enum<?> value) {
        try {
            PropertyName name = value.getDeclaringClass().getField(value.name()).getAnnotation(PropertyName.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }

    // ---- decoding -----------------------------------------------------------------------------

    static <T> T decodeDocument(Map<String, Object> data, Class<T> type, DocumentReference reference) {
        if (Map.class.isAssignableFrom(type) && type.isAssignableFrom(HashMap.class)) {
            return type.cast(MemoryStore.copyMap(data));
        }
        return type.cast(decodeBean(data, type, reference));
    }

    private static Object decodeBean(Map<String, Object> data, Class<?> type, DocumentReference reference) {
        Object instance;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Property property : properties(type)) {
            Object value;
            Type valueType;
            if (property.documentId) {
                if (reference == null) {
                    continue;
                }
                valueType = property.setter != null ? property.setter.getGenericParameterTypes()[0] : property.field.getGenericType();
                // Any non-String target gets the DocumentReference, and a stored field of the same
                // name is ignored; Firestore's mapper throws when the type is neither String nor
                // DocumentReference, and when the document holds such a clashing field.
                value = valueType == String.class ? reference.getId() : reference;
            } else {
                if (!data.containsKey(property.name) || (property.setter == null && property.field == null)) {
                    continue;
                }
                valueType = property.setter != null ? property.setter.getGenericParameterTypes()[0] : property.field.getGenericType();
                value = decode(data.get(property.name), valueType, property.name);
                if (value == null && valueType instanceof Class && ((Class<?>) valueType).isPrimitive()) {
                    continue;
                }
            }
            try {
                if (property.setter != null) {
                    property.setter.invoke(instance, value);
                } else {
                    property.field.set(instance, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property '" + property.name + "' of " + type.getName(), e);
            }
        }
        return instance;
    }

    private static Object decode(Object value, Type type, String name) {
        if (value == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            return MemoryStore.copy(value);
        } else if (raw == String.class) {
            return expect(value, String.class, name);
        } else if (raw == Boolean.class || raw == boolean.class) {
            return expect(value, Boolean.class, name);
        } else if (raw == Integer.class || raw == int.class) {
            // This stub makes no range check, so a stored 4294967297 becomes 1; Firestore's mapper
            // throws for values outside the int range.
            return expect(value, Number.class, name).intValue();
        } else if (raw == Long.class || raw == long.class) {
            return expect(value, Number.class, name).longValue();
        } else if (raw == Double.class || raw == double.class) {
            return expect(value, Number.class, name).doubleValue();
        } else if (raw == Float.class || raw == float.class) {
            return expect(value, Number.class, name).floatValue();
        } else if (raw == Short.class || raw == short.class) {
            return expect(value, Number.class, name).shortValue();
        } else if (raw == Date.class) {
            return new Date(expect(value, Date.class, name).getTime());
        } else if (raw == DocumentReference.class) {
            return expect(value, DocumentReference.class, name);
        } else if (raw.isEnum()) {
            String stored = expect(value, String.class, name);
            for (Object constant : raw.getEnumConstants()) {
                if (enumName((Enum<?>) constant).equals(stored)) {
                    return constant;
                }
            }
            throw new RuntimeException("Could not find enum value of " + raw.getName() + " for value \"" + stored + "\"");
        } else if (raw.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) expect(value, List.class, name)) {
                list.add(decode(element, typeArgument(type, 0), name));
            }
            return list;
        } else if (raw.isAssignableFrom(HashMap.class)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) expect(value, Map.class, name)).entrySet()) {
                map.put((String) entry.getKey(), decode(entry.getValue(), typeArgument(type, 1), name));
            }
            return map;
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = expect(value, Map.class, name);
        return decodeBean(map, raw, null);
    }

    private static <T> T expect(Object value, Class<T> type, String name) {
        if (!type.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + name + "')");
        }
        return type.cast(value);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        } else if (type instanceof GenericArrayType) {
            throw new RuntimeException("Arrays are not supported, use Lists instead");
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    // ---- properties ---------------------------------------------------------------------------

    private static List<Property> properties(Class<?> type) {
        return PROPERTIES.computeIfAbsent(type, Mapper::findProperties);
    }

    private static List<Property> findProperties(Class<?> type) {
        Map<String, Property> byName = new LinkedHashMap<>();
        List<Property> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                PropertyName propertyName = field.getAnnotation(PropertyName.class);
                boolean documentId = field.isAnnotationPresent(DocumentId.class);
                String name = propertyName != null ? propertyName.value()
                        : documentId || Modifier.isPublic(modifiers) ? field.getName() : null;
                if (name == null || byName.containsKey(name)) {
                    continue;
                }
                field.setAccessible(true);
                Property property = new Property(name);
                property.field = field;
                property.serverTimestamp = field.isAnnotationPresent(ServerTimestamp.class);
                property.documentId = documentId;
                if (documentId) {
                    property.setter = findSetter(c, field);
                }
                byName.put(name, property);
                result.add(property);
            }
            for (Method method : c.getDeclaredMethods()) {
                PropertyName propertyName = method.getAnnotation(PropertyName.class);
                if (propertyName == null || Modifier.isStatic(method.getModifiers()) || method.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                Property property = byName.get(propertyName.value());
                if (property == null) {
                    property = new Property(propertyName.value());
                    byName.put(property.name, property);
                    result.add(property);
                }
                method.setAccessible(true);
                if (method.getParameterCount() == 0 && property.getter == null) {
                    property.getter = method;
                    property.serverTimestamp |= method.isAnnotationPresent(ServerTimestamp.class);
                } else if (method.getParameterCount() == 1 && property.setter == null) {
                    property.setter = method;
                }
            }
        }
        return result;
    }

    /** The Kotlin/Java setter of a field (setX), used so custom setters run. */
    private static Method findSetter(Class<?> c, Field field) {
        String name = "set" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
        for (Method method : c.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isAssignableFrom(field.getType())) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
