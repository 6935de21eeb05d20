-- 限流计数：KEYS[1] 计数键，ARGV[2] 周期（秒），第一次请求时开始过期
-- 返回本次之前的请求数，调用方在它达到限制次数时拒绝
local count = redis.call('incr', KEYS[1])
if count == 1 then
    redis.call('expire', KEYS[1], tonumber(ARGV[2]))
end
return count - 1
