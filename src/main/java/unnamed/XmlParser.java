package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads an XML document into a Map or into the public (static) fields of an object.
 * The root element's attributes (key: prefix + name) and child elements (key: element name) are
 * the entries. A child with only text gives its trimmed text; a child with attributes or children
 * gives a Hashtable built the same way; a repeated name gives a Vector in document order.
 * A field gets the entry converted to its type: String, boolean (true, yes or 1), whole numbers
 * (decimal or 0x hex), float, double, ArrayList/List/Vector (repeated elements, or a comma
 * separated text) and Hashtable/Map. Unknown or final fields and bad values are skipped.
 */
public class XmlParser {

	public static void parse(XmlReader in, Object target, String attributePrefix) throws ResourceException, IOException {
		// Space, processing instructions, comments and a DOCTYPE may come before the root.
		skipMisc(in);
		if (in.peek() != '<') {
			throw in.error("root element expected");
		}
		// Only the content is used; the root's name is not checked.
		Object root = element(in, attributePrefix)[1];
		skipMisc(in);
		// Only space, comments, processing instructions or a DOCTYPE may follow the root.
		if (in.peek() != -1) {
			throw in.error("text after the root element");
		}
		// A root with only text gives a String, and nothing is bound.
		if (root instanceof Hashtable) {
			Hashtable entries = (Hashtable) root;
			// Hashtable order, not document order. A field that fails does not undo fields set
			// before it.
			for (java.util.Enumeration e = entries.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				bind(target, key, entries.get(key));
			}
		}
	}

	// Skips space, comments, processing instructions and the document type
	private static void skipMisc(XmlReader in) throws ResourceException {
		while (true) {
			in.skipSpace();
			if (in.startsWith("<?")) {
				in.readUntil("?>");
			} else if (in.startsWith("<!--")) {
				in.readUntil("-->");
			} else if (in.startsWith("<!DOCTYPE")) {
				// An internal subset in brackets is skipped whole, so a '>' inside it does not end
				// the DOCTYPE.
				for (int c = in.next(); c != '>'; c = in.next()) {
					if (c == '[') {
						in.readUntil("]");
					} else if (c == -1) {
						throw in.error("unclosed DOCTYPE");
					}
				}
			} else {
				return;
			}
		}
	}

	// Reads one element from its '<': { name, trimmed text or Hashtable of entries }
	private static Object[] element(XmlReader in, String prefix) throws ResourceException {
		// Takes the '<' the caller has peeked.
		in.next();
		String name = name(in);
		Hashtable entries = new Hashtable();
		StringBuffer text = new StringBuffer();
		while (true) {
			in.skipSpace();
			if (in.startsWith("/>")) {
				in.skip(2);
				// An empty element gives an empty string, or its attributes if it has any.
				return new Object[] { name, value(entries, text) };
			}
			if (in.peek() == '>') {
				in.next();
				break;
			}
			String attribute = name(in);
			in.skipSpace();
			in.expect("=");
			in.skipSpace();
			int quote = in.next();
			if (quote != '"' && quote != '\'') {
				throw in.error("quoted value expected for " + attribute);
			}
			// The prefix keeps attributes apart from children of the same name. A repeated
			// attribute becomes a Vector, like repeated children.
			add(entries, prefix + attribute, decode(in, in.readUntil(String.valueOf((char) quote))));
		}
		while (true) {
			if (in.startsWith("</")) {
				in.skip(2);
				String end = name(in);
				in.skipSpace();
				in.expect(">");
				// A mismatched closing tag is an error, reported at the current line.
				if (!end.equals(name)) {
					throw in.error("</" + end + "> does not close <" + name + ">");
				}
				return new Object[] { name, value(entries, text) };
			} else if (in.startsWith("<!--")) {
				in.readUntil("-->");
			} else if (in.startsWith("<![CDATA[")) {
				in.skip(9);
				// CDATA text is taken as is, without entity decoding.
				text.append(in.readUntil("]]>"));
			} else if (in.startsWith("<?")) {
				in.readUntil("?>");
			} else if (in.peek() == '<') {
				Object[] child = element(in, prefix);
				// Children share the table with the attributes, keyed by element name.
				add(entries, (String) child[0], child[1]);
			} else if (in.peek() == -1) {
				throw in.error("<" + name + "> not closed");
			} else {
				StringBuffer raw = new StringBuffer();
				while (in.peek() != '<' && in.peek() != -1) {
					raw.append((char) in.next());
				}
				text.append(decode(in, raw.toString()));
			}
		}
	}

	private static Object value(Hashtable entries, StringBuffer text) {
		// Once an element has any attribute or child its text is dropped; e.g. <a x="1">hi</a>
		// gives only the prefixed x.
		return entries.isEmpty() ? (Object) text.toString().trim() : entries;
	}

	// A second value under the same key turns the entry into a Vector
	private static void add(Hashtable entries, String key, Object value) {
		Object old = entries.get(key);
		if (old == null) {
			entries.put(key, value);
		} else if (old instanceof Vector) {
			((Vector) old).addElement(value);
		} else {
			// The Vector keeps the values in document order.
			Vector values = new Vector();
			values.addElement(old);
			values.addElement(value);
			entries.put(key, values);
		}
	}

	private static String name(XmlReader in) throws ResourceException {
		StringBuffer name = new StringBuffer();
		// Names use letters, digits and _ - . : only; any other character ends the name.
		for (int c = in.peek(); c != -1 && (Character.isLetterOrDigit((char) c) || "_-.:".indexOf(c) >= 0); c = in.peek()) {
			name.append((char) in.next());
		}
		if (name.length() == 0) {
			throw in.error("name expected");
		}
		return name.toString();
	}

	// Replaces the five named entities and character references
	private static String decode(XmlReader in, String raw) throws ResourceException {
		// Without '&' the text is returned as it is.
		if (raw.indexOf('&') < 0) {
			return raw;
		}
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			// The ';' found here may belong to a later entity; it is used only when c is '&'.
			int end = raw.indexOf(';', i);
			if (c != '&') {
				out.append(c);
				continue;
			}
			if (end < 0) {
				throw in.error("unterminated entity");
			}
			String entity = raw.substring(i + 1, end);
			if (entity.equals("amp")) {
				out.append('&');
			} else if (entity.equals("lt")) {
				out.append('<');
			} else if (entity.equals("gt")) {
				out.append('>');
			} else if (entity.equals("quot")) {
				out.append('"');
			} else if (entity.equals("apos")) {
				out.append('\'');
			} else if (entity.startsWith("#x")) {
				// The cast keeps the low 16 bits, e.g. &#x1F600; gives U+F600. A bad number throws
				// NumberFormatException, not ResourceException.
				out.append((char) Integer.parseInt(entity.substring(2), 16));
			} else if (entity.startsWith("#")) {
				out.append((char) Integer.parseInt(entity.substring(1)));
			} else {
				throw in.error("unknown entity &" + entity + ";");
			}
			// Continues after the ';', which the loop's i++ steps past.
			i = end;
		}
		return out.toString();
	}

	private static void bind(Object target, String key, Object value) {
		// A Map target takes every entry as parsed, without conversion.
		if (target instanceof Map) {
			((Map) target).put(key, value);
			return;
		}
		try {
			// getField finds only public fields, inherited ones included. Static fields are set
			// with the target ignored.
			Field field = target.getClass().getField(key);
			if (Modifier.isFinal(field.getModifiers())) {
				Logger.log("setting " + key + " is fixed", 40);
				return;
			}
			field.set(target, convert(field.getType(), value));
		} catch (NoSuchFieldException e) {
			Logger.log("no setting " + key, 40);
		} catch (Exception e) {
			Logger.log("setting " + key + " not set: " + e, 40);
		}
	}

	private static Object convert(Class type, Object value) {
		if (type == ArrayList.class || type == List.class || type == Vector.class) {
			List list = type == Vector.class ? (List) new Vector() : new ArrayList();
			if (value instanceof Vector) {
				// Repeated elements are copied as they are, so items may be Strings or Hashtables.
				list.addAll((Vector) value);
			} else {
				// e.g. "a, b,,c" gives [a, b, c]; empty items are dropped.
				StringTokenizer items = new StringTokenizer(value.toString(), ",");
				while (items.hasMoreTokens()) {
					String item = items.nextToken().trim();
					if (item.length() > 0) {
						list.add(item);
					}
				}
			}
			return list;
		}
		// Object, Map and Hashtable fields take the table as is.
		if (value instanceof Hashtable && type.isAssignableFrom(Hashtable.class)) {
			return value;
		}
		// Of repeated elements the last one counts
		if (value instanceof Vector) {
			value = ((Vector) value).lastElement();
		}
		// A Hashtable is refused for a single-valued field.
		if (!(value instanceof String)) {
			throw new IllegalArgumentException("not a single value");
		}
		String text = (String) value;
		if (type == String.class) {
			return text;
		} else if (type == boolean.class) {
			// Any other text, the empty string included, gives false.
			return Boolean.valueOf(text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equals("1"));
		} else if (type == int.class) {
			// Long.decode also takes # hex and leading-0 octal ("010" gives 8) and wraps to the
			// field's width ("0x1FF" as a byte gives -1). Attribute values are not trimmed, so "
			// 5" fails.
			return new Integer(Long.decode(text).intValue());
		} else if (type == long.class) {
			return Long.decode(text);
		} else if (type == short.class) {
			return new Short(Long.decode(text).shortValue());
		} else if (type == byte.class) {
			return new Byte(Long.decode(text).byteValue());
		} else if (type == float.class) {
			return Float.valueOf(text);
		} else if (type == double.class) {
			return Double.valueOf(text);
		}
		// char, boxed types and all others end here and are logged by bind.
		throw new IllegalArgumentException("type " + type.getName() + " not supported");
	}
}
