package thought.CocoBase;

/**
 * A plain holder for one clause's values. No setter checks its input, so any string may be null
 * and any int may hold any value. deepCopy uses these same setters to fill the new instance.
 */
public class CBClause
{
  private String objectName;
  private String  clauseType;
  private int level;
  private int clauseOrder;
  private  String phraseConjunctive;
  private  String phraseLhsField;
  private  String phraseLhsValue;
  private  String phraseOperand;
  private  String phraseRhsField;
  private  String phraseRhsValue;
  /**
   * Kept as an int rather than a boolean. It is copied and printed exactly as given, with no range
   * check here.
   */
  private  int phraseNot;


	/**
	 *
	 * <code>setObjectName</code> for CBClause class used in clone functionality.
	 * @param	objectName 
	 * @see      java.lang.String
	 */
	public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }

	/**
	 *
	 * <code>setClauseType</code> for CBClause class used in clone functionality.
	 * @param	clauseType 
	 * @see      java.lang.String
	 */
	public void setClauseType(String clauseType)
  {
    this.clauseType = clauseType;
  }

	/**
	 *
	 * <code>setLevel</code> for CBClause class used in clone functionality.
	 * @param	level 
	 */
	public void setLevel(int level)
  {
    this.level = level;
  }

	/**
	 *
	 * <code>setClauseOrder</code> for CBClause class used in clone functionality.
	 * @param	clauseOrder 
	 */
	public void setClauseOrder(int clauseOrder)
  {
    this.clauseOrder = clauseOrder;
  }

	/**
	 *
	 * <code>setPhraseConjunctive</code> for CBClause class used in clone functionality.
	 * @param	phraseConjunctive 
	 * @see      java.lang.String
	 */
	public void setPhraseConjunctive(String phraseConjunctive)
  {
    this.phraseConjunctive = phraseConjunctive;
  }

	/**
	 *
	 * <code>setPhraseLhsField</code> for CBClause class used in clone functionality.
	 * @param	phraseLhsField 
	 * @see      java.lang.String
	 */
	public void setPhraseLhsField(String phraseLhsField)
  {
    this.phraseLhsField = phraseLhsField;
  }

	/**
	 *
	 * <code>setPhraseLhsValue</code> for CBClause class used in clone functionality.
	 * @param	phraseLhsValue 
	 * @see      java.lang.String
	 */
	public void setPhraseLhsValue(String phraseLhsValue)
  {
    this.phraseLhsValue = phraseLhsValue;
  }

	/**
	 *
	 * <code>setPhraseOperand</code> for CBClause class used in clone functionality.
	 * @param	phraseOperand 
	 * @see      java.lang.String
	 */
	public void setPhraseOperand(String phraseOperand)
  {
    this.phraseOperand = phraseOperand;
  }

	/**
	 *
	 * <code>setPhraseRhsField</code> for CBClause class used in clone functionality.
	 * @param	phraseRhsField 
	 * @see      java.lang.String
	 */
	public void setPhraseRhsField(String phraseRhsField)
  {
    this.phraseRhsField = phraseRhsField;
  }

	/**
	 *
	 * <code>setPhraseRhsValue</code> for CBClause class used in clone functionality.
	 * @param	phraseRhsValue 
	 * @see      java.lang.String
	 */
	public void setPhraseRhsValue(String phraseRhsValue)
  {
    this.phraseRhsValue = phraseRhsValue;
  }

	/**
	 *
	 * <code>setPhraseNot</code> for CBClause class used in clone functionality.
	 * @param	phraseNot 
	 */
	public void setPhraseNot(int phraseNot)
  {
    this.phraseNot = phraseNot;
  }


	/**
	 *
	 * <code>getObjectName</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getObjectName()
  {
    return objectName;
  }
	/**
	 *
	 * <code>getClauseType</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getClauseType()
  {
    return clauseType;
  }

	/**
	 *
	 * <code>getLevel</code> for CBClause class.
	 *  
	 * @return     int 
	 */
	public int getLevel()
  {
    return level;
  }

	/**
	 *
	 * <code>getClauseOrder</code> for CBClause class.
	 *  
	 * @return     int 
	 */
	public int getClauseOrder()
  {
    return clauseOrder;
  }

	/**
	 *
	 * <code>getPhraseConjunctive</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseConjunctive()
  {
    return phraseConjunctive;
  }

	/**
	 *
	 * <code>getPhraseLhsField</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseLhsField()
  {
    return phraseLhsField;
  }

	/**
	 *
	 * <code>getPhraseLhsValue</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseLhsValue()
  {
    return phraseLhsValue;
  }

	/**
	 *
	 * <code>getPhraseOperand</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseOperand()
  {
    return phraseOperand;
  }

	/**
	 *
	 * <code>getPhraseRhsField</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseRhsField()
  {
    return phraseRhsField;
  }

	/**
	 *
	 * <code>getPhraseRhsValue</code> for CBClause class.
	 *  
	 * @see      java.lang.String
	 * @return     String 
	 */
	public String getPhraseRhsValue()
  {
    return phraseRhsValue;
  }

	/**
	 *
	 * <code>getPhraseNot</code> for CBClause class.
	 *  
	 * @return     int 
	 */
	public int getPhraseNot()
  {
    return phraseNot;
  }


	/**
	 *
	 * <code>toString</code> for CBClause class.
	 *  
	 * @see      java.lang.StringBuffer
	 * @return     String  
	 */
  public String toString()
  {
    // StringBuffer.append writes "null" for an unset field, so this never throws on nulls. The
    // phrase fields print under underscore names, unlike their getters, and clauseOrder is listed
    // before level.
    return(new StringBuffer("**CBClause<objectName=").append(objectName)
      .append("\nclauseType=").append(clauseType)
      .append("\nclauseOrder=").append(clauseOrder)
      .append("\nlevel=").append(level)
      .append("\nphrase_conjunctive=").append(phraseConjunctive)
      .append("\nphrase_lhs_field=").append(phraseLhsField)
      .append("\nphrase_lhs_value=").append(phraseLhsValue)
      .append("\nphrase_operand=").append(phraseOperand)
      .append("\nphrase_rhs_field=").append(phraseRhsField)
      .append("\nphrase_rhs_value=").append(phraseRhsValue)
      .append("\nphrase_not=").append(phraseNot)
      .append(">\n")).toString();
  
  }  

   /**
	 * A deep clone of the clause.
	 *
	 * @return the deep copy of clause.
	 */
  public CBClause deepCopy()
  {
		// Fields left unset on the new instance keep Java's defaults. A null string in this clause
		// therefore stays null in the copy instead of throwing.
		CBClause n=new CBClause();

		// Each string is copied with new String, so the copy holds distinct String objects. equals
		// still matches the source, but == against the source's strings is false.
		if(objectName != null )
			n.setObjectName(new String(objectName));
		if(clauseType != null )
			n.setClauseType(new String(clauseType));
			
		// level, clauseOrder and phraseNot are primitives, so plain assignment already copies
		// them.
		n.setLevel(level);
		n.setClauseOrder(clauseOrder);

		if(phraseConjunctive != null) 
			n.setPhraseConjunctive(new String(phraseConjunctive));
		if(phraseLhsField != null) 
			n.setPhraseLhsField(new String(phraseLhsField));
		if(phraseLhsValue != null) 
			n.setPhraseLhsValue(new String(phraseLhsValue));
		if(phraseOperand != null) 
			n.setPhraseOperand(new String(phraseOperand));
		if(phraseRhsField != null) 
			n.setPhraseRhsField(new String(phraseRhsField));
		if(phraseRhsValue != null) 
			n.setPhraseRhsValue(new String(phraseRhsValue));
    n.setPhraseNot(phraseNot);

		return(n);
  }	

}
