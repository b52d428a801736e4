package nl.zenderix.mtl;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * An immutable MTL formula: the constant true, an atomic proposition, a boolean connective or an
 * interval-bounded temporal operator, optionally tagged with integer properties. Built by
 * {@link MTLbuilder}.
 * <p>
 * Equality is structural (properties included). {@link #toString()} prints the formula in the
 * syntax of {@link MTLbuilder} with as few parentheses as precedence allows, so the text parses
 * back to an equal formula.
 */
public final class MTLformula {

	/** the kinds of formula */
	enum Op { TRUE, AP, NOT, AND, OR, IMPLIES, EVENTUALLY, GLOBALLY, UNTIL }

	final Op op;
	/** the proposition of an AP */
	final AtomicProposition ap;
	/** the operand of a unary operator, the left one of a binary operator */
	final MTLformula left;
	/** the right operand of a binary operator */
	final MTLformula right;
	/** the interval [lb, ub] of a temporal operator; ub may be infinite */
	final double lb, ub;
	/** the integer properties, in text order */
	private final Map<String, Long> properties;
	private final int hash;

	MTLformula(final Op op, final AtomicProposition ap, final MTLformula left, final MTLformula right,
			final double lb, final double ub, final Map<String, Long> properties) {
		this.op = op;
		this.ap = ap;
		this.left = left;
		this.right = right;
		this.lb = lb;
		this.ub = ub;
		this.properties = properties;
		this.hash = Objects.hash(op, ap, left, right, lb, ub, properties);
	}

	MTLformula(final Op op, final AtomicProposition ap, final MTLformula left, final MTLformula right,
			final double lb, final double ub) {
		this(op, ap, left, right, lb, ub, Collections.emptyMap());
	}

	/** a copy with the given properties */
	MTLformula with(final Map<String, Long> props) {
		return new MTLformula(op, ap, left, right, lb, ub, props);
	}

	/**
	 * @param name a property name, e.g. {@code VALUE}
	 * @return its value as a {@link Long}, or null if the formula has no such property
	 */
	public Object getProperty(final String name) {
		return properties.get(name);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof MTLformula))
			return false;
		final MTLformula f = (MTLformula) o;
		return hash == f.hash && op == f.op && Objects.equals(ap, f.ap) && Objects.equals(left, f.left)
				&& Objects.equals(right, f.right) && Double.compare(lb, f.lb) == 0 && Double.compare(ub, f.ub) == 0
				&& properties.equals(f.properties);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		properties.forEach((k, v) -> b.append(b.length() == 0 ? "" : ", ").append(k).append(" = ").append(v));
		return print(b.append(b.length() == 0 ? "" : " : "), 0).toString();
	}

	/** binding strength: -> 1, || 2, && 3, U 4, unary 5, atoms 6 */
	private int precedence() {
		switch (op) {
		case IMPLIES: return 1;
		case OR: return 2;
		case AND: return 3;
		case UNTIL: return 4;
		case NOT: case EVENTUALLY: case GLOBALLY: return 5;
		default: return 6;
		}
	}

	/** appends this formula, in parentheses if it binds less than min */
	private StringBuilder print(final StringBuilder b, final int min) {
		if (precedence() < min)
			return print(b.append('('), 0).append(')');
		switch (op) {
		case TRUE: return b.append("true");
		case AP: return b.append(ap);
		case NOT: return left.print(b.append('!'), 5);
		case EVENTUALLY: return left.print(b.append('F').append(interval()).append(' '), 5);
		case GLOBALLY: return left.print(b.append('G').append(interval()).append(' '), 5);
		case UNTIL: return right.print(left.print(b, 5).append(" U").append(interval()).append(' '), 4);
		case AND: return right.print(left.print(b, 3).append(" && "), 4);
		case OR: return right.print(left.print(b, 2).append(" || "), 3);
		default: return right.print(left.print(b, 2).append(" -> "), 1);
		}
	}

	/** the interval, empty for [0, inf) */
	private String interval() {
		if (lb == 0 && ub == Double.POSITIVE_INFINITY)
			return "";
		return "[" + number(lb) + ", " + (ub == Double.POSITIVE_INFINITY ? "inf)" : number(ub) + "]");
	}

	private static String number(final double d) {
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}
}
