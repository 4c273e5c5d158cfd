package thought.CocoFix;

/**
 * <p>Replacement for <code>java.lang.Byte</code> with its own parsing
 * and formatting routines.</p>
 */
public final class Byte extends Number {
    /**
     * A constant holding the minimum value a <code>byte</code> can
     * have, -2<sup>7</sup>.
     */
    public final static byte	MIN_VALUE	= -128;

    /**
     * A constant holding the maximum value a <code>byte</code> can
     * have, 2<sup>7</sup>-1.
     */
    public final static byte	MAX_VALUE	= 127;

    /**
     * The <code>byte</code> value represented by this <code>Byte</code>
     * object.
     */
    private byte value;
    
    /**
     * Returns a string representation of the first argument in the
     * radix specified by the second argument.
     *
     * <p>If the first argument is negative, the first element of the result is
     * the ASCII minus character <code>'-'</code> (<code>'&#92;u002d'</code>).
     * If the first argument is not negative, no sign character appears in the
     * result.
     *
     * <p>The remaining characters of the result represent the magnitude of the
     * first argument. If the magnitude is zero, it is represented by a single
     * zero character <code>'0'</code> (<code>'&#92;u0030'</code>); otherwise,
     * the first character of the representation of the magnitude will not be
     * the zero character. The following ASCII characters are used as digits:
     *
     * <blockquote><pre>
     * 0123456789abcdefghijklmnopqrstuvwxyz
     * </pre></blockquote>
     *
     * These are <code>'&#92;u0030'</code> through 
     * <code>'&#92;u0039'</code> and <code>'&#92;u0061'</code> through
     * <code>'&#92;u007a'</code>. If <code>radix</code> is
     * <var>N</var>, then the first <var>N</var> of these characters
     * are used as radix-<var>N</var> digits in the order shown. Thus,
     * the digits for hexadecimal (radix 16) are
     * <code>0123456789abcdef</code>.
     *
     * @param	b		a byte to be converted to a string.
     * @param	radix	the radix to use in the string representation.
     * @return	a string representation of the argument in the specified radix.
     * @see	java.lang.Character#MAX_RADIX
     * @see	java.lang.Character#MIN_RADIX
     */
    public static String toString(byte b, int radix) {
        // Counts the digits produced; it stays 0 only when b is 0, which gives "0".
        int index = 0;
        // set when MIN_VALUE is formatted as MAX_VALUE and the last digit is bumped afterwards
        boolean wasMinValue = false;
        boolean isNegative = false;
        // Within this class Byte means this class, not java.lang.Byte. Negating -128 in a byte
        // gives -128 again, so it needs its own path.
        if (b == Byte.MIN_VALUE) {
            // For these radixes 127 ends in the highest digit, so adding one would carry; their
            // results are written out in full instead.
            switch (radix) {
                case 2:
                    return "-10000000";

                case 4:
                    return "-2000";

                case 8:
                    return "-200";

                case 16:
                    return "-80";

                case 32:
                    return "-40";

                default:
                    // MIN_VALUE can't be negated within a byte
                    isNegative = true;
                    wasMinValue = true;
                    // Example in radix 10: "127" is formatted and its last digit then raised,
                    // giving "-128". In radix 3 "-11201" becomes "-11202".
                    b = Byte.MAX_VALUE;
                    break;
            }
        } else if (b < 0) {
            // Here b is above -128, so the negated value fits in a byte.
            b = (byte) -b;
            isNegative = true;
        }

        // collect the digits, least significant first
        StringBuffer digits = new StringBuffer(32);
        // b is never negative at this point, so the loop ends once it reaches 0.
        while (b > 0) {
            // convert digit
            if (b < radix) {
                digits.append(Character.forDigit(b, radix));
                b = 0;
            } else {
                // otherwise, do division
                int rem = b % radix;
                // b stays within 0 to 127, so the cast loses nothing.
                b = (byte) (b / radix);

                digits.append(Character.forDigit(rem, radix));
            }
            index++;
        }
        if (index > 0) {
            int length = digits.length();
            int extra = 0;
            char[] array;
            if (isNegative) {
                array = new char[length + 1];
                array[0] = '-';
                extra = 1;
            } else {
                array = new char[length];
            }
            int u = 0;
            // digits holds the least significant digit first; u reads forward while length counts
            // down. Example: 45 is collected as "54" and written as "45", or as "-45" with extra
            // leaving room for the sign.
            while (length-- > 0) {
                array[length + extra] = digits.charAt(u++);
            }
            if (wasMinValue) {
                // Raises the last digit character by one, turning the formatted 127 into 128.
                array[array.length - 1]++;
            }
            return String.valueOf(array);
        } else {
            return "0";
        }
    }

    /**
     * Returns a new String object representing the specified byte. The radix
     * is assumed to be 10.
     *
     * @param b the <code>byte</code> to be converted
     * @return 	the string representation of the specified <code>byte</code> 
     * @see #toString(byte,int)
     */
    public static String toString(byte b) {
        return toString(b, 10);
    }

    /**
     * Returns the byte value represented by the specified <code>String</code>
     * when parsed in the given <code>radix</code>. 
     *
     * <p>If the <code>String</code> does not contain a
     * parsable <code>byte</code>, this <code>Byte</code> method throws a
     * <code>NumberFormatException</code>.
     * @param s the <code>String</code> to be converted to a <code>byte</code>.
     * @param radix the radix to be used in interpreting <code>s</code>
     * @return     the <code>byte</code> value represented by the string 
     *             argument in the specified radix.
     * @exception <code>NumberFormatException</code> If the <code>String</code> 
     *             does not contain a parsable <code>byte</code> formatted
     *             for the specified <code>radix</code>.
     * @see java.lang.Character#MAX_RADIX
     * @see java.lang.Character#MIN_RADIX
     * @see #parseInt(java.lang.String)
     */
    public static byte parseInt(String s, int radix) throws NumberFormatException {
        if (s == null) {
            throw new NumberFormatException("null");
        }

        int result = 0;
        boolean negative = false;
        int i = 0, max = s.length();
        int digit;

        if (max > 0) {
            // Only '-' is taken as a sign; '+' fails Character.digit and throws.
            if (s.charAt(0) == '-') {
                negative = true;
                i++;
                if (max == 1)
                    throw new NumberFormatException(s);
            }

            while (i < max) {
                // Character.digit returns -1 for a character that is not valid in the radix, or
                // when the radix is outside Character.MIN_RADIX to MAX_RADIX.
                digit = Character.digit(s.charAt(i++), radix);
                if (digit < 0) {
                    throw new NumberFormatException(s);
                }

                result = result * radix + digit;
                if (result > (negative ? -MIN_VALUE : MAX_VALUE)) {
                    throw new NumberFormatException(s);
                }
            }

            // Values outside -128 to 127, such as "200" or "128", throw above; "-128" gives -128.
            return (negative) ? ((byte) -result) : ((byte) result);
        } else {
            // An empty string throws, with the string itself as the message.
            throw new NumberFormatException(s);
        }
    }

    /**
     * Parses the string as a <code>byte</code> in radix 10.
     */
    public static byte parseInt(String value_string) throws NumberFormatException {
        return parseInt(value_string, 10);
    }

    /**
     * Returns a new <code>Byte</code> object initialized to the value
     * of the specified string. The radix is specified by the second
     * argument.
     *
     * @param s		the string to be parsed.
     * @param radix	the radix to be used while parsing <code>s</code>.
     * @return		a newly constructed <code>Byte</code> initialized to the
     *			value represented by the string argument in the specified
     *			radix
     * @exception	NumberFormatException If the string does not contain a
     *			parsable <code>Byte</code>.
     */
    public static Byte valueOf(String s, int radix) throws NumberFormatException {
        // Always builds a new instance; nothing is cached.
        return new Byte(parseInt(s, radix));
    }

    /**
     * Returns a <code>Byte</code> object initialized to the value of a specified
     * <code>String</code>. The radix is assumed to be 10.
     *
     * @param value_string the <code>String</code> to be parsed
     * @return	   a newly constructed <code>Byte</code> instance  
     * @exception  NumberFormatException If the String does not contain a
     * 					 parsable <code>Byte</code>.
     * @see 	#valueOf(java.lang.String,int)
     */
    public static Byte valueOf(String value_string) throws NumberFormatException {
        return new Byte(Byte.parseInt(value_string, 10));
    }

    /**
     * @param value new <code>byte</code> value for the <code>Byte</code>
     * object this supports being initialized to a specific value.
     * @see #parseInt(java.lang.String,int)
     */
    public Byte(byte value) {
        this.value = value;
    }

    /**
     * Constructs a newly allocated <code>Byte</code> object that 
     * represents the <code>byte</code> value indicated by the 
     * <code>String</code> parameter. The string is converted to a 
     * <code>byte</code> value in exactly the manner used by the 
     * <code>parseInt</code> method for radix 10.
     *
     * @param     numberString  the <code>String</code> to be converted 
     *                                  to <code>Byte</code>.
     * @exception NumberFormatException If the <code>String</code> 
     *                                does not contain a parsable <code>Byte</code>.
     * @see #parseInt(java.lang.String,int)
     */
    public Byte(String numberString) throws NumberFormatException {
        value = Byte.parseInt(numberString, 10);
    }

    /**
     * @see #doubleValue() doubleValue
     * @see #floatValue() floatValue
     * @see #intValue() intValue
     * @see #longValue() longValue
     * @see #shortValue() shortValue
     */
    public byte byteValue() {
        return value;
    }

    /**
     * @see #doubleValue() doubleValue
     * @see #floatValue() floatValue
     * @see #longValue() longValue
     * @see #shortValue() shortValue
     * @see #byteValue() byteValue
     */
    public int intValue() {
        return (int) value;
    }

    /**
     * @see #doubleValue() doubleValue
     * @see #floatValue() floatValue
     * @see #intValue() intValue
     * @see #shortValue() shortValue
     * @see #byteValue() byteValue
     */
    public long longValue() {
        return (long) value;
    }

    /**
     * @see #doubleValue() doubleValue
     * @see #intValue() intValue
     * @see #longValue() longValue
     * @see #shortValue() shortValue
     * @see #byteValue() byteValue
     */
    public float floatValue() {
        return (float) value;
    }

    /**
     * @see #floatValue() floatValue
     * @see #intValue() intValue
     * @see #longValue() longValue
     * @see #shortValue() shortValue
     * @see #byteValue() byteValue
     */
    public double doubleValue() {
        return (double) value;
    }

    /**
     * @see java.lang.Byte#toString(byte)
     */
    public String toString() {
        // Formats with String.valueOf of the primitive, not with toString(byte).
        return String.valueOf(value);
    }

    /**
     * Returns a hashcode for this Byte.
     *
     * @return  a hash code value for this object.
     */
    public int hashCode() {
        // The hash is the value itself, which matches equals comparing values.
        return (int) value;
    }

    /**
     * Compares this object against the specified obkect .
     * The result is <code>true</code> if and only if the argument 
     * is not null and is a Byte object that contains the same 
     * <code>byte</code> value as this object.
     *
     * @param obj the object to compare with.
     * @return <code>true</code> if the objects are the same;
     *         <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        // Only instances of this class can be equal; a java.lang.Byte argument never is.
        if (obj != null && obj instanceof Byte) {
            if (this.value != ((Byte) obj).byteValue()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Determines the <code>byte</code> value of the system property 
     * with the specified name. 
     *
     * <p>The first argument is treated as the name of a system property.
     * The string value of this property is interpreted as described in
     * {@link #getByte(String, Byte)}.
     *
     * <p>If there is no property with the specified name or the 
     * property does not have <code>byte</code> format, 
     * then <code>null</code> is returned. 
     *
     * @param nm a property name.
     * @return    the <code>byte</code> value of the property.
     * @see java.lang.System#getProperty(java.lang.String)
     */
    public static Byte getByte(String nm) {
        // A primitive byte cannot be null, so the null literal selects the getByte(String, Byte)
        // overload.
        return Byte.getByte(nm, null);
    }

    /**
     * Determines the <code>byte</code> value of the system property
     * with the specified name.
     *
     * <p>The second argument is the default value. The <code>Byte</code> 
     * object that is returned is the <code>Byte</code> value represented
     * by the default value if there is no property with the specified 
     * name or if the property does not have <code>byte</code> format.
     *
     * @param nm a property name.
     * @param val a default <code>byte</code> value.
     * @return    the <code>byte</code> value of the property.
     * @see java.lang.System#getProperty(java.lang.String)
     */
    public static Byte getByte(String nm, byte val) {
        // A null result means the property is missing or does not parse, so val is boxed in its
        // place.
        Byte result = Byte.getByte(nm, null);
        return (result == null) ? new Byte(val) : result;
    }

    /**
     * Returns the <code>byte</code> value of the system property with 
     * the specified name.
     *
     * <p>A value starting with <code>0x</code> or <code>#</code> is read as
     * hexadecimal, one starting with <code>0</code> as octal, anything else
     * as decimal.
     *
     * <p>The second argument is the default value. If there is no property
     * of the specified name, or if the string is not a correct <code>byte</code>
     * representation, the default value is returned.
     *
     * @param nm a property name.
     * @param val a default <code>Byte</code> value.
     * @return	 the <code>byte</code> value of the property.
     * @see java.lang.System#getProperty(java.lang.String)
     */
    public static Byte getByte(String nm, Byte val) {
        // System.getProperty throws for a null or empty name, and only NumberFormatException is
        // caught below.
        String value_string = System.getProperty(nm);
        if (value_string != null) {
            try {
            	// "0x" is tested before "0" so that hex values are not read as octal. Examples:
            	// "0x1f" gives 31, "#7f" gives 127, "017" gives 15, "12" gives 12.
            	if (value_string.startsWith("0x")) {
                    return valueOf(value_string.substring(2), 16);                   	
            	}
            	else if (value_string.startsWith("#")) { 			
                    return valueOf(value_string.substring(1), 16);
            	}
            	else if (value_string.startsWith("0") && value_string.length() > 1) { 			
                    return valueOf(value_string.substring(1), 8);
            	}
            	else {
            		return valueOf(value_string);
            	}
            } catch (NumberFormatException e) {
            }
        }
        // Reached when the property is missing or does not parse; val may itself be null.
        return val;        
    }
}
