/*
 * Parses ESI trace text one line at a time into a Trace model, building resources and claims with
 * the model factory and checking them against the contexts and time shifts of a Configuration.
 * setTrace and setConfiguration must be called before parseLine, because every call reads the
 * configuration before it looks at the line. A claim names its resource by id, so the resource's
 * "R" line has to be parsed before any "C" line that uses it. Claims go through the overridden
 * addClaim, which keeps at most mMaxClaims of them by dropping the oldest. Listeners registered
 * through the property change methods hear about each added claim or resource and about changes to
 * the limit.
 */
package nl.zenderix.trace.controller.parsers;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.ClaimAmount;
import nl.zenderix.trace.model.ganttchart.ClaimAmountOffset;
import nl.zenderix.trace.model.ganttchart.ClaimFull;
import nl.zenderix.trace.model.ganttchart.ClaimType;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Context;
import nl.zenderix.trace.model.ganttchart.Limitations;
import nl.zenderix.trace.model.ganttchart.LimitationsType;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.ResourceAmount;
import nl.zenderix.trace.model.ganttchart.ResourceAmountOffset;
import nl.zenderix.trace.model.ganttchart.ResourceFull;
import nl.zenderix.trace.model.ganttchart.Trace;

/**
 * This class provides tools to parse ESI trace streams.
 * The parsed information is stored in a Trace model.
 *
 */
public class ESIFormatStreamParser extends ESIFormatTraceParser {
	/** The trace that is being filled by this stream. */
	protected Trace mTrace;

	/**
	 * Supplies the time scale and resolution shifts, the expected configuration ID and the
	 * contexts that claims and resources refer to by number.
	 */
	protected Configuration mConfiguration;

	/** These fields are to be used with the property change. */
	public final static String EVENT_CLAIM_ADDED = "EVENT_CLAIM_ADDED";
	public final static String EVENT_RESOURCE_ADDED = "EVENT_RESOURCE_ADDED";
	/**
	 * Fired by setMaxClaims with the old and new limit; PropertyChangeSupport does not notify
	 * listeners when the two int values are equal.
	 */
	public final static String EVENT_MAX_CLAIMS_CHANGED= "EVENT_MAX_CLAIMS_CHANGED";
	
	/**
	 * The property change support field for property changes.
	 */
	protected PropertyChangeSupport pcs;
	
	/** The maximum number of claims that are kept when adding new claims */
	private int mMaxClaims = 10000;

    /**
     * Creates a new instance of this parser.
     */
    public ESIFormatStreamParser() {
        super();
		// The parser itself is the source of every event fired through this support object.
		this.pcs = new PropertyChangeSupport(this);
    }

	/**
	 * Enforces the claim limit before delegating the real insertion to the superclass, and
	 * notifies listeners only when that insertion succeeds.
	 */
	@Override
	protected boolean addClaim(Trace aTrace, Integer aId, Claim aClaim) {
		// The id is stored on the claim before any eviction, so the claim is complete when the
		// superclass and listeners see it.
		aClaim.setId(aId);
		Claim claim;
		int numberOfClaims = aTrace.getClaims().size();
		// At most one claim is removed per call, so with the default limit of 10000 and 10000
		// claims present, the claim at index 0 goes and the new one takes its place.
		if (numberOfClaims >= mMaxClaims) {
			claim = aTrace.getClaims().get(0);
			// The evicted claim is also dropped from the id map; otherwise its id would still
			// count as a duplicate for later "C" lines.
			idClaimMap.remove(claim.getId());
			aTrace.getClaims().remove(claim);
		}
		boolean added = super.addClaim(aTrace, aId, aClaim);
		if (added) {
			// The old value is null and the new value is the added claim.
			this.pcs.firePropertyChange(EVENT_CLAIM_ADDED, null, aClaim);
		}
		return added;
	}

	/**
	 * Parse a line from the trace file. Empty lines are ignored; special commands as '//comment' are not handled.
	 * Otherwise the corresponding information is placed into the trace model.
	 * 
	 * @param line
	 * 			the line to be parsed.
	 * @throws ParserException
	 *             thrown if there is parsing error.
	 */
    public void parseLine(String line) throws ParserException {
    	// Multiplier that scales the parsed times according to the configuration.
    	long PARSE_TIME_MULTIPLIER = (long) Math.pow(10, this.mConfiguration.getTimeScaleShift() + this.mConfiguration.getTimeResolutionShift());
        // The -1 limit keeps trailing empty fields, so "R\t1\t" yields three tokens rather than
        // two, which matters for the token count checks below.
        String[] tok = line.split(SEPARATOR, -1);
        // A line with one token is either empty, which gives [""] and is ignored, or a lone
        // keyword, which is rejected at the end.
        if (tok.length >= 2) {
        	// Shared by the "C" and "R" cases, which both end with a context id followed by its
        	// attribute values.
        	int contextId = 0;
        	Context context = null;
	        switch (tok[0]) {
	        
	        // getConfigurationPath reads this same key from a trace file; it has no effect on the
	        // model here.
	        case "ConfigurationSource":
	        	// This token is not used;
	        	return;
	        	
	        // Deprecated alias: after the warning, it is handled exactly like TraceStartTime.
	        case "TraceAbsoluteStartTime":
	        	System.err.println("TraceAbsoluteStartTime is deprecated; use TraceStartTime instead");
	        	// fall through
	        case "TraceStartTime":
	        	// An empty start time counts as unset, so only a non-empty earlier value blocks a
	        	// second declaration.
	        	if (mTrace.getTraceStartTime() != null && !mTrace.getTraceStartTime().isEmpty()) {
	        		throw new ParserException("TraceStartTime already declared as " + mTrace.getTraceStartTime(), 0);
	        	}
	        	mTrace.setTraceStartTime(tok[1]);
	        	return;

	        case "TraceFormatVersion":
	        	System.err.println("TraceFormatVersion is deprecated; use TraceVersion instead");
	        	// fall through
	        case "TraceVersion":
	        	// The version is stored before it is checked, so an unsupported version is still
	        	// recorded on the trace when the exception is thrown.
	        	mTrace.setTraceVersion(tok[1]);
	        	if (!tok[1].equalsIgnoreCase("V0.1")) {
	        		throw new ParserException("Trace version not supported " + tok[1], 0);
	        	}
	        	return;
	        	
	        case "TraceName":
	        	// Unlike the start time, any non-null name blocks a redeclaration, even an empty
	        	// one.
	        	if (mTrace.getTraceName() != null) {
	        		throw new ParserException("Trace name already declared as " + mTrace.getTraceName(), 0);
	        	}
	        	mTrace.setTraceName(tok[1]);
	        	return;
	        
	        case "ConfigurationID":
	        	if (mTrace.getConfigurationID() != null) {
	        		throw new ParserException("ConfigurationID already declared as " + mTrace.getConfigurationID(), 0);
	        	}
	        	// The ID is stored first and then compared case-insensitively, so "cfgA" matches a
	        	// configuration whose ID is "CFGA".
	        	mTrace.setConfigurationID(tok[1]);
	        	// The configuration must be equal for all trace files that are shown at the same time.
	        	if (!mConfiguration.getConfigurationID().equalsIgnoreCase(mTrace.getConfigurationID())) {
	        		throw new ParserException("The Configuration required for this Trace is '"+mTrace.getConfigurationID()+"' but the actual Configuration is '"+mConfiguration.getConfigurationID()+"'", 0);
	        	}
	        	return;
	        	
	        // Claim layout: C, claim id, resource id, an amount for amount resources or an amount
	        // and offset for offset resources, start, stop, limitations type, the limitation
	        // values its bits select, context id, and then one value per context attribute.
	        case "C":{
	        	Claim claim = null;
	        	int index = 1;
                int cid;
	        	try {
	        		cid = Integer.parseInt(tok[index]);
	            } catch (NumberFormatException e) {
	                throw new ParserException("ClaimID has illegal value " + tok[index], 0);
	            }
	        	
	        	// check if claim is already in trace.
	        	if (idClaimMap.containsKey(cid)) {
	        		throw new ParserException("Claim(ID) already exists " + tok[index], 0);
	        	}
	        	// Each "tok.length <= ++index" guard moves to the next field and fails if that
	        	// field is missing.
	        	if (tok.length <= ++index) {
	        		throw new ParserException("Resource expected for claim id " + cid, 0);
	        	}
	        	int rid;
	        	try {
	        		rid = Integer.parseInt(tok[index]);
				} catch (NumberFormatException e) {
					throw new ParserException("ResourceID has illegal value " + tok[index], 0);
				}
	        	// The resource must already be registered by an earlier "R" line.
	        	Resource resource = getResource(rid);
	        	if (resource == null) {
	        		throw new ParserException("Resource not known " + tok[index], 0);
	        	}
	        	// The claim subtype follows the resource subtype; a full resource takes no amount
	        	// field, so the start time follows the resource id directly.
	        	if (resource instanceof ResourceFull) {
	        		claim = factory.createClaimFull();
	        		((ClaimFull)claim).setResourceFull((ResourceFull) resource);
	        	} else if (resource instanceof ResourceAmount) {
	        		claim = factory.createClaimAmount();
                    ((ClaimAmount)claim).setResourceAmount((ResourceAmount) resource);
                    if (tok.length <= ++index) {
                        throw new ParserException("Amount expected for claim id " + cid, 0);
                    }
                    try {
                        ((ClaimAmount)claim).setAmount(Double.parseDouble(tok[index]));
                    } catch (NumberFormatException e) {
                        throw new ParserException("Amount has illegal value " + tok[index], 0);
                    }
                } else if (resource instanceof ResourceAmountOffset) {
                    claim = factory.createClaimAmountOffset();
                    ((ClaimAmountOffset)claim).setResourceAmountOffset((ResourceAmountOffset) resource);
                    if (tok.length <= ++index) {
                        throw new ParserException("Amount expected for claim id " + cid, 0);
                    }
                    try {
                        ((ClaimAmountOffset)claim).setAmount(Double.parseDouble(tok[index]));
                    } catch (NumberFormatException e) {
                        throw new ParserException("Amount has illegal value " + tok[index], 0);
                    }
                    // For offset resources the offset field comes right after the amount.
                    if (tok.length <= ++index) {
                        throw new ParserException("Offset expected for claim id " + cid, 0);
                    }
                    try {
                        ((ClaimAmountOffset)claim).setOffset(Double.parseDouble(tok[index]));
                    } catch (NumberFormatException e) {
                        throw new ParserException("Offset has illegal value " + tok[index], 0);
                    }
                }
                if (tok.length <= ++index) {
                    throw new ParserException("Start time expected for claim id " + cid, 0);
                }
                long starttime;
                try {
                    // Times are scaled and rounded to long; with a multiplier of 1000, "0.0015"
                    // becomes 1.5 and rounds to 2.
                    starttime = Math.round(PARSE_TIME_MULTIPLIER * Double.parseDouble(tok[index]));
                } catch (NumberFormatException e) {
                    throw new ParserException("Start time has illegal value " + tok[index], 0);
                }
                if (tok.length <= ++index) {
                    throw new ParserException("Stop time expected for claim id " + cid, 0);
                }
                long stoptime;
                try {
                    stoptime = Math.round(PARSE_TIME_MULTIPLIER * Double.parseDouble(tok[index]));
                } catch (NumberFormatException e) {
                    throw new ParserException("Stop time has illegal value " + tok[index], 0);
                }
                // Equal start and stop times are accepted, so zero-length claims are allowed.
                if (starttime > stoptime) {
                	throw new ParserException("Stop time is before start time for claim id " + cid, 0);
                }
                claim.setStartStopTime(starttime, stoptime);
                if (tok.length <= ++index) {
                    throw new ParserException("Limitations type expected for claim id " + cid, 0);
                }
                int ilt;
                LimitationsType lt;
                try {
                    ilt = Integer.parseInt(tok[index]);
					// The type is a bit set; each set bit consumes one more field, in the order
					// min start, max stop, max duration. A ParserException raised inside this
					// block passes straight out, because the outer catch only handles
					// NumberFormatException.
					lt = LimitationsType.get(ilt);
					if (lt == null) {
						throw new ParserException("Period limitations type has unknown value " + tok[index], 0);
					}
					// With NONE, no Limitations object is created and the claim keeps none.
					if (ilt != LimitationsType.NONE_VALUE) {
						Limitations lim = factory.createLimitations();
						if ((ilt & LimitationsType.MIN_START_VALUE) != 0) {
							if (tok.length <= ++index) {
								throw new ParserException("MinStarttime expected for claim id " + cid, 0);
							}
							try {
								lim.setMinStartTime( Math.round(PARSE_TIME_MULTIPLIER * Double.parseDouble(tok[index])));
							} catch(NumberFormatException e) {
								throw new ParserException("Claim limitation MinStarttime has illegal value " + tok[index], 0);
							}
						}
						if ((ilt & LimitationsType.MAX_STOP_VALUE) != 0) {
							if (tok.length <= ++index) {
								throw new ParserException("MaxStoptime expected for Claim id " + cid, 0);
							}
							try {
								lim.setMaxStopTime(Math.round(PARSE_TIME_MULTIPLIER * Double.parseDouble(tok[index])));
							} catch(NumberFormatException e) {
								throw new ParserException("Claim limitation MaxStoptime has illegal value " + tok[index], 0);
							}
							// The order check applies only when a min start was also given; equal
							// values are allowed.
							if (lim.isSetMinStartTime() && lim.getMinStartTime() > lim.getMaxStopTime()) { 
								throw new ParserException("MaxStoptime is before MinStarttime for claim id " + cid, 0);
							}
						}
						if ((ilt & LimitationsType.MAX_DURATION_VALUE) != 0) {
							if (tok.length <= ++index) {
								throw new ParserException("MaxDuration expected for claim id " + cid, 0);
							}
							try {
								long max_duration = Math.round(PARSE_TIME_MULTIPLIER * Double.parseDouble(tok[index]));
								// Zero is accepted as a maximum duration; only negative values are
								// rejected.
								if(max_duration < 0) {
									throw new ParserException("Negative value for claim limitation MaxDuration is not allowed for claim id " + cid, 0);
								}
								lim.setMaxDuration(max_duration);
							} catch(NumberFormatException e) {
								throw new ParserException("Claim limitation MaxDuration has illegal value " + tok[index], 0);
							}
						}
						claim.setLimitations(lim);
					}
                } catch (NumberFormatException e) {
                    throw new ParserException("Limitations type has illegal value " + tok[index], 0);
                }
				if (tok.length <= ++index) {
					throw new ParserException("Context expected for claim id " + cid, 0);
				}
                try {
                    contextId = Integer.parseInt(tok[index]);
                } catch (NumberFormatException e) {
                    throw new ParserException("Context has illegal value " + tok[index], 0);
                }
				// The context id is looked up in the configuration, not in the trace.
				context = mConfiguration.getContext(contextId);
				if (context == null) {
					throw new ParserException("Claim context not defined in configuration: " + tok[index], 0);
				}
				claim.setContext(context);
				// The values take positions index+1 through index+n; for a context with 2
				// attributes and its id at index 8, at least 11 tokens are needed. Any extra
				// tokens are ignored.
				if (tok.length <= (index + context.getAttributes().size())) {
					throw new ParserException("Invalid number of context arguments: " + context.getContextName(), 0);
				}
				claim.newAttValMap(context.getAttributes().size());
				for (Attribute att : context.getAttributes()) {
					// Values are stored as raw characters, keyed by attribute, in the context's
					// attribute order.
					claim.getAttValMap().put(att, tok[++index].toCharArray());
				}
				// The result of addClaim is not used; a rejected insertion simply fires no event.
				addClaim(mTrace, cid, claim);
                return;
	        }
	        
	        // Resource layout: R, resource id, capacity, unit, claim type code, an offset for the
	        // amount-offset type only, context id, and then one value per context attribute.
	        case "R":{
	        	Resource resource = null;
	        	int index = 1;
                int rid;
	        	try {
	        		rid = Integer.parseInt(tok[index]);
	            } catch (NumberFormatException e) {
	                throw new ParserException("ResourceID has illegal value " + tok[index], 0);
	            }
	        	if (idResourceMap.containsKey(rid)) {
	        		throw new ParserException("Resource(ID) already exists " + tok[index], 0);
	        	}
	        	if (tok.length <= ++index) {
	        		throw new ParserException("Resource Capacity expected for resource id " + rid, 0);
	        	}
	        	double capacity;
	        	try {
	        		capacity = Double.parseDouble(tok[index]);
	        	} catch (NumberFormatException e) {
	        		throw new ParserException("Resource Capacity has illegal value " + tok[index], 0);
	        	}
	        	if (tok.length <= ++index) {
	        		throw new ParserException("Resource Unit expected for resource id " + rid, 0);
	        	}
	        	// The unit is kept as raw text and may be empty.
	        	String unit = tok[index];
	        	if (tok.length <= ++index) {
	        		throw new ParserException("Claim type expected for resource id " + rid, 0);
	        	}
	        	try {
	        		int ict = Integer.parseInt(tok[index]);
	        		// Maps the numeric code to the ClaimType enum; an unknown code gives null and
	        		// is rejected.
	        		ClaimType claimtype = ClaimType.get(ict);
	        		if (claimtype == null) {
	        			throw new ParserException("Claim type has unknown value " + tok[index], 0);
	        		}
	        		switch (claimtype) {
	        		case FULL:
	        			resource = factory.createResourceFull();
	        			break;
	        		case AMOUNT:
	        			resource = factory.createResourceAmount();
	        			break;
	        		case AMOUNT_OFFSET:
	        			resource = factory.createResourceAmountOffset();
	        			if (tok.length <= ++index) {
	        				throw new ParserException("ResourceOffset expected for resource id " + rid, 0);
	        			}
	        			try {
	        				double offset = Double.parseDouble(tok[index]);
	        				((ResourceAmountOffset) resource).setResourceOffset(offset);
						} catch (NumberFormatException e) {
							throw new ParserException("ResourceOffset has illegal value " + tok[index], 0);
						}
	        			break;
	        		// Catches enum constants that exist but have no resource subtype here.
	        		default:
	        			throw new ParserException("Parser has no implementation for claimType " + tok[index], 0);
	        		}
	        	} catch (NumberFormatException e) {
	        		throw new ParserException("ClaimType has illegal value " + tok[index], 0);
	        	}
	        	// Capacity and unit are parsed earlier but set only now, because the resource
	        	// object exists only once the claim type is known.
	        	resource.setResourceCapacity(capacity);
	        	resource.setResourceUnit(unit);
				if (tok.length <= ++index) {
					throw new ParserException("Context expected for resource id " + rid, 0);
				}
                try {
                    contextId = Integer.parseInt(tok[index]);
                } catch (NumberFormatException e) {
                    throw new ParserException("Context has illegal value " + tok[index], 0);
                }
				context = mConfiguration.getContext(contextId);
				if (context == null) {
					throw new ParserException("Resource context not defined in configuration: " + tok[index], 0);
				}
				resource.setContext(context);
				// Same rule as for claims: one field per context attribute must follow the context
				// id.
				if (tok.length <= (index + context.getAttributes().size())) {
					throw new ParserException("Invalid number of context arguments: " + context.getContextName(), 0);
				}
				resource.newAttValMap(context.getAttributes().size());
				for (Attribute att : context.getAttributes()) {
					resource.getAttValMap().put(att, tok[++index].toCharArray());
				}
				// The event fires only if the superclass accepted the resource.
				if (addResource(mTrace, rid, resource)) {
					this.pcs.firePropertyChange(EVENT_RESOURCE_ADDED, null, resource);
				}
		        return;
			}
        }
	        // Reached only when a line has at least two tokens and an unknown keyword, since every
	        // recognised case returns.
	        throw new ParserException("Token not recognised " + tok[0], 0);
        } else if (!tok[0].isEmpty()) {
        	// A lone non-empty token, such as "C" with no fields after it, is rejected.
        	throw new ParserException("Expected another token after " + tok[0], 0);
        }      
    }


	/**
	 * @return the trace
	 */
	public Trace getTrace() {
		return mTrace;
	}


	/**
	 * @param trace the trace to set
	 */
	public void setTrace(Trace trace) {
		// Sets the model that later parseLine calls fill; claims and resources are added to it by
		// id.
		mTrace = trace;
	}


	/**
	 * @return the configuration
	 */
	public Configuration getConfiguration() {
		return mConfiguration;
	}


	/**
	 * @param configuration the configuration to set
	 */
	public void setConfiguration(Configuration configuration) {
		// Read on every parseLine call, both for the time multiplier and for context lookup.
		mConfiguration = configuration;
	}
	
	/**
	 * The new limit takes effect on the next claim added; claims already stored are not trimmed
	 * here.
	 */
	public void setMaxClaims(int max)
	{
		int oldValue = mMaxClaims;
		mMaxClaims = max;
		// Listeners receive the previous and the new limit.
		this.pcs.firePropertyChange(EVENT_MAX_CLAIMS_CHANGED, oldValue, mMaxClaims);
	}
	
	public int getMaxClaims()
	{
		return mMaxClaims;
	}
	
	/**
	 * Adds a property change listener.
	 * 
	 * @param propertyName
	 *            will be {@value #EVENT_CLAIM_ADDED}, {@value #EVENT_RESOURCE_ADDED} or {@value #EVENT_MAX_CLAIMS_CHANGED}.
	 * @param listener
	 *            is the listener to be added.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// Listeners are registered per property name, so each one hears only the event named when
		// it was added.
		pcs.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * Removes a property change listener.
	 * 
	 * @param propertyName
	 *            will be {@value #EVENT_CLAIM_ADDED}, {@value #EVENT_RESOURCE_ADDED} or {@value #EVENT_MAX_CLAIMS_CHANGED}.
	 * @param listener
	 *            is the listener to be removed.
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// Removal must use the same property name the listener was registered with.
		pcs.removePropertyChangeListener(propertyName, listener);
	}
	
}
