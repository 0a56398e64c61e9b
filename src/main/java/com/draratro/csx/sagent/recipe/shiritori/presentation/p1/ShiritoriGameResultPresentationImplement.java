/*
 * Holds the game-result values in plain fields, each filled by a setter and returned unchanged by
 * the matching getter. Nothing is checked or derived, so keeping the values consistent is up to
 * the caller, for example the finished turn count against the clear turn count. Fields that are
 * never set read as 0, and the result reads as CONTINUE.
 */
package com.draratro.csx.sagent.recipe.shiritori.presentation.p1;

/**
 * {@link ShiritoriGameResultPresentation}の実装。
 */
public final class ShiritoriGameResultPresentationImplement extends ShiritoriGameResultPresentation
{
    private int mGmaeProgressPercentage;
    
    private int mFinishedTurnCount;
    
    private int mTotalCharCount;
    
    /**
     * Starts as CONTINUE, so a result read before setResult is called reports an unfinished game
     * rather than null; setResult(null) still replaces it with null.
     */
    private ResultTypes mResult = ResultTypes.CONTINUE;
    
    private int mGameClearTurnCount;

    @Override
    public final int getFinishedTurnCount()
    {
        return this.mFinishedTurnCount;
    }

    @Override
    public final int getGameClearTurnCount()
    {
        return this.mGameClearTurnCount;
    }
    
    @Override
    public final int getGmaeProgressPercentage()
    {
        return this.mGmaeProgressPercentage;
    }

    @Override
    public final ResultTypes getResult()
    {
        return this.mResult;
    }

    @Override
    public final int getTotalCharCount()
    {
        return this.mTotalCharCount;
    }

    public final void setFinishedTurnCount(final int finishedTurnCount)
    {
        this.mFinishedTurnCount = finishedTurnCount;
    }

    public final void setGameClearTurnCount(final int gameClearTurnCount)
    {
        this.mGameClearTurnCount = gameClearTurnCount;
    }
    
    /**
     * No clamping is done, so a value such as 150 or -5 is stored and returned as is.
     */
    public final void setGmaeProgressPercentage(final int zeroto100)
    {
        this.mGmaeProgressPercentage = zeroto100;
    }
    
    public final void setResult(final ResultTypes result)
    {
        this.mResult = result;
    }

    public final void setTotalCharCount(final int totalCharCount)
    {
        this.mTotalCharCount = totalCharCount;
    }
}
